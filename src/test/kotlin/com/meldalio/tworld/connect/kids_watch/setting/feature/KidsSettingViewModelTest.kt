package com.meldalio.tworld.connect.kids_watch.setting.feature

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.setting.data.WatchSettingsData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KidsSettingViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun loadsTheWatchProfileAndOpensASettingRow() {
        val module = ConnectModule()
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val thingId = runBlocking {
            (module.providesPairingRepository(apiClient)
                .createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
        }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = KidsSettingViewModel(
            mockk(relaxed = true), mockk(relaxed = true), navigation,
            KidsSettingInteractor(
                module.providesKidsSettingRepository(apiClient), mockk(relaxed = true),
                module.providesKidsWatchRepository(apiClient), StandardDispatchersImpl()
            ),
            SnackBarDelegate(), mockk(relaxed = true), StandardDispatchersImpl()
        )
        assertEquals(WatchSettingsData.watchSettingsItems, viewModel.state.value.settingsList)

        viewModel.getUpdatedChildProfileDetails(thingId)
        awaitMain { viewModel.state.value.thingMemberName != null }
        assertEquals("Robin", viewModel.state.value.thingMemberName)
        assertEquals(thingId, viewModel.state.value.watchInfoResponse?.id)
        assertFalse(viewModel.state.value.loading)

        val sounds = WatchSettingsData.watchSettingsItems[1]
        viewModel.onEvent(KidsSettingEvent.OnSettingItemClick(sounds.deeplink + thingId, sounds))
        verify { navigation.navigateToRoute(sounds.deeplink + thingId) }
    }
}
