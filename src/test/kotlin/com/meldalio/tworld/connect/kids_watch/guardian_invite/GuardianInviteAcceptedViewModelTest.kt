package com.meldalio.tworld.connect.kids_watch.guardian_invite

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuardianInviteAcceptedViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun showsTheInvitedWatchAndGoesToConnectOnceMarked() {
        val repository = ConnectModule().providesPairingRepository(
            SyncUpApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), arrayOf(), null
            )
        )
        val thingId = runBlocking {
            (repository.createOnboarding(CreateOnboardingRequest("Robin Hood", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
        }
        val preference = mockk<ISyncUpPreference>(relaxed = true)
        every { preference.dynamicLink } returns DynamicLink("invite-1", listOf(thingId), true)
        val navigation = mockk<NavigationManager>(relaxed = true)

        val viewModel = GuardianInviteAcceptedViewModel(
            mockk(relaxed = true), navigation, PairingInteractor(repository, StandardDispatchersImpl()), preference
        )
        awaitMain { viewModel.state.value.watchFirstName != null }

        assertEquals("Robin", viewModel.state.value.watchFirstName)
        verify { preference.dynamicLink = DynamicLink("", emptyList(), false) }

        viewModel.onPhoneNumberMarked("(206) 555-0190")
        verify { navigation.navigate("connect") }
    }

    @Test
    fun anAlreadyUsedInviteLinkOpensWithoutAWatch() {
        val repository = ConnectModule().providesPairingRepository(
            SyncUpApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), arrayOf(), null
            )
        )
        val preference = mockk<ISyncUpPreference>(relaxed = true)
        every { preference.dynamicLink } returns DynamicLink("", emptyList(), false)

        val viewModel = GuardianInviteAcceptedViewModel(
            mockk(relaxed = true), mockk<NavigationManager>(relaxed = true), PairingInteractor(repository, StandardDispatchersImpl()), preference
        )
        awaitMain { server.requests().isNotEmpty() && !viewModel.state.value.loading }

        assertEquals(null, viewModel.state.value.watchFirstName)
    }
}
