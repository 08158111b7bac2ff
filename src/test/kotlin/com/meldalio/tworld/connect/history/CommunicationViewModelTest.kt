package com.meldalio.tworld.connect.history

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import io.mockk.mockk
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunicationViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun listsTheLastTwoWeeksOfTheWatchsCallsAndMessagesNewestFirst() {
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        val application = RuntimeEnvironment.getApplication()
        val viewModel = CommunicationViewModel(
            application,
            HistoryInteractor(KidsWatchRepository(apiClient), StandardDispatchersImpl()),
            SnackBarDelegate(),
            mockk<IAnalyticsHelper>(relaxed = true),
            mockk<LanguageService>(relaxed = true),
            SavedStateHandle()
        )

        viewModel.onEvent(CommunicationEvents.GetCommunicationLogHistory("thing-watch"))
        awaitMain { !viewModel.state.value.communicationLogs.isNullOrEmpty() }
        val logs = viewModel.state.value.communicationLogs.orEmpty()
        assertEquals(listOf(CommunicationType.CALL, CommunicationType.SMS, CommunicationType.VIDEOCALL), logs.map { it.communicationType })
        assertEquals("Pat Sample", logs[1].contactName)
        assertEquals(application.getString(R.string.string_missed), logs[2].additionalInfo)
        assertEquals(125, logs[0].duration)
    }

    @Test
    fun comingBackToTheTabFetchesTheHistoryAgain() {
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        val viewModel = CommunicationViewModel(
            RuntimeEnvironment.getApplication(),
            HistoryInteractor(KidsWatchRepository(apiClient), StandardDispatchersImpl()),
            SnackBarDelegate(),
            mockk<IAnalyticsHelper>(relaxed = true),
            mockk<LanguageService>(relaxed = true),
            SavedStateHandle()
        )
        fun fetches() = server.requests().count { it.endsWith("/fetch/communication") }

        viewModel.onEvent(CommunicationEvents.GetCommunicationLogHistory("thing-watch"))
        awaitMain { !viewModel.state.value.communicationLogs.isNullOrEmpty() }
        // The first fetch ends just after its list is shown, so the second ask is repeated until it goes out.
        awaitMain {
            viewModel.onEvent(CommunicationEvents.GetCommunicationLogHistory("thing-watch"))
            fetches() >= 2
        }
        assertTrue(fetches() >= 2)
    }
}
