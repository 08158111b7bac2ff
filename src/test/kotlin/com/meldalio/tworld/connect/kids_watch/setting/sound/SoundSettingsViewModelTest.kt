package com.meldalio.tworld.connect.kids_watch.setting.sound

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.SoundSettingsRequest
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundSettingsViewModelTest {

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

    private fun viewModel(thingId: String) = SoundSettingsViewModel(
        mockk(relaxed = true), mockk(relaxed = true),
        KidsSettingInteractor(repository, mockk(relaxed = true), mockk(relaxed = true), StandardDispatchersImpl()),
        SavedStateHandle(mapOf("SELECTED_THING_ID" to thingId)), SnackBarDelegate(), mockk(relaxed = true)
    )

    private fun settle(viewModel: SoundSettingsViewModel) {
        awaitMain { !viewModel.state.value.loading }
    }

    @Test
    fun mutesTheWatchOnTheServer() {
        val thingId = runBlocking {
            (ConnectModule().providesPairingRepository(apiClient)
                .createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
        }
        val viewModel = viewModel(thingId)
        settle(viewModel)
        assertTrue(viewModel.state.value.soundSetting)

        viewModel.onEvent(SoundSettingsEvent.SoundSettingUpdate(SoundSettingsRequest(thingId, sound = false)))
        settle(viewModel)

        assertFalse(viewModel.state.value.soundSetting)
        val stored = runBlocking { repository.getSoundSettings(SoundSettingsRequest(thingId)) as NetworkResult.Success }
        assertEquals(false, stored.response.data!!.sound)
    }
}
