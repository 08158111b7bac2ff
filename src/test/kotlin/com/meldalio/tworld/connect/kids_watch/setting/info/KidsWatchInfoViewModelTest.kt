package com.meldalio.tworld.connect.kids_watch.setting.info

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KidsWatchInfoViewModelTest {

    private val server = BackEndServer().start(0)
    private val module = ConnectModule()
    private val apiClient = SyncUpApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl(), arrayOf(), null
    )

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    private fun settle(until: () -> Boolean) {
        awaitMain { until() }
    }

    @Test
    fun showsTheSelectedWatchAndKeepsItWhenTheServerRefusesTheUnpair() {
        val thingId = runBlocking {
            (module.providesPairingRepository(apiClient)
                .createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
        }
        val viewModel = KidsWatchInfoViewModel(
            mockk(relaxed = true), mockk(relaxed = true),
            KidsSettingInteractor(
                module.providesKidsSettingRepository(apiClient), mockk(relaxed = true),
                module.providesKidsWatchRepository(apiClient), StandardDispatchersImpl()
            ),
            SavedStateHandle(mapOf("SELECTED_WATCH" to """{"id":"$thingId","name":"Robin"}""")),
            StandardDispatchersImpl(), mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true)
        )
        settle { !viewModel.state.value.loading }
        assertEquals("Robin", viewModel.state.value.thingMemberName)

        viewModel.handleEvent(KidsWatchInfoEvent.OnUnpairConfirmButtonClicked("device-never-paired"))
        settle { !viewModel.state.value.loading }

        assertFalse(viewModel.state.value.loading)
        assertFalse(viewModel.state.value.isDeviceUnPaired)
    }

    @Test
    fun aWatchTheServerNoLongerListsEndsTheLoadingWithoutDetails() {
        val viewModel = KidsWatchInfoViewModel(
            mockk(relaxed = true), mockk(relaxed = true),
            KidsSettingInteractor(
                module.providesKidsSettingRepository(apiClient), mockk(relaxed = true),
                module.providesKidsWatchRepository(apiClient), StandardDispatchersImpl()
            ),
            SavedStateHandle(mapOf("SELECTED_WATCH" to """{"id":"thing-not-listed","name":"Robin"}""")),
            StandardDispatchersImpl(), mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true)
        )
        settle { !viewModel.state.value.loading }

        assertFalse(viewModel.state.value.loading)
        assertNull(viewModel.state.value.watchInfoResponse)
    }
}
