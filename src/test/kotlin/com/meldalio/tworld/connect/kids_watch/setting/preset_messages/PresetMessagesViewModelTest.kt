package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
class PresetMessagesViewModelTest {

    private val server = BackEndServer().start(0)
    private val repository = ConnectModule().providesKidsWatchRepository(
        SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
    )
    private val viewModel = PresetMessagesViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        PresetMessagesInteractor(repository, StandardDispatchersImpl()), SnackBarDelegate(),
        mockk(relaxed = true), SavedStateHandle(mapOf("SELECTED_THING_ID" to "thing-watch"))
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun settle(until: () -> Boolean) {
        awaitMain { until() }
    }

    @Test
    fun aCreatedMessageIsSavedInTheWatchsSetAtTheServer() {
        settle { viewModel.state.value.presetMessageId != null && !viewModel.state.value.loading }

        viewModel.onEvent(PresetMessagesEvent.OnSavePresetMessageClick(emptyList(), "On my way", true))
        settle { viewModel.state.value.refreshPresetMessage }

        assertTrue(viewModel.state.value.refreshPresetMessage)
        val stored = runBlocking {
            (repository.fetchWatchStatus("thing-watch") as NetworkResult.Success).response.data!!.presetMessages
        }
        assertEquals(listOf("On my way"), stored.map { it.text })
        assertEquals(stored.single().id, viewModel.state.value.presetMessageList!!.single().id)
    }
}
