package com.meldalio.tworld.connect.kids_watch.setting.location

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRefreshSettingViewModelTest {

    private val server = BackEndServer().start(0)
    private val apiClient = SyncUpApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl(), arrayOf(), null
    )
    private val repository = ConnectModule().providesKidsSettingRepository(apiClient)

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitUntil(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun showsTheWatchRateAndChangesItOnTheServer() {
        val thingId = runBlocking {
            (ConnectModule().providesPairingRepository(apiClient)
                .createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
        }
        val viewModel = LocationRefreshSettingViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            KidsSettingInteractor(repository, mockk(relaxed = true), mockk(relaxed = true), StandardDispatchersImpl()),
            SnackBarDelegate(), mockk(relaxed = true), SavedStateHandle(mapOf("SELECTED_THING_ID" to thingId))
        )
        waitUntil { viewModel.state.value.locationSettings.any { it.selected } }
        assertEquals(900L, viewModel.state.value.locationSettings.single { it.selected }.value)

        viewModel.onEvent(LocationRefreshSettingEvent.LocationSettingUpdate(viewModel.state.value.locationSettings.first { it.value == 3600L }))
        waitUntil { viewModel.state.value.locationSettings.singleOrNull { it.selected }?.value == 3600L }

        val stored = runBlocking {
            (repository.getLocationRefreshTime(LocationRefreshIntervalResponse(thingId = thingId)) as NetworkResult.Success)
                .response.data!!.data.single()
        }
        assertEquals(3600L, stored.locationRateValueInSeconds)
        assertEquals("RATE_1H", stored.locationRateType)
    }

    @Test
    fun aWatchTheServerDoesNotListStillGetsTheDefaultRateChoices() {
        val viewModel = LocationRefreshSettingViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            KidsSettingInteractor(repository, mockk(relaxed = true), mockk(relaxed = true), StandardDispatchersImpl()),
            SnackBarDelegate(), mockk(relaxed = true), SavedStateHandle(mapOf("SELECTED_THING_ID" to "thing-not-listed"))
        )
        waitUntil { !viewModel.state.value.loading }

        assertFalse(viewModel.state.value.loading)
        assertEquals(900L, viewModel.state.value.locationSettings.single { it.selected }.value)
    }
}
