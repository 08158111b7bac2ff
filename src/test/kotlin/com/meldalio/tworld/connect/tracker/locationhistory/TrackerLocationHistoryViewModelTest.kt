package com.meldalio.tworld.connect.tracker.locationhistory

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.TrackerLocationHistoryRepository
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.mockk
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerLocationHistoryViewModelTest {

    private lateinit var server: BackEndServer

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun load(viewModel: TrackerLocationHistoryViewModel, page: Int) {
        viewModel.onEvent(TrackerLocationHistoryEvents.GetLocationHistory("device-tracker", page))
        awaitMain { !viewModel.state.value.showFirstItem && !viewModel.state.value.endReached }
    }

    @Test
    fun pagesThroughTheTrackerHistoryNewestFirst() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val dispatchers = StandardDispatchersImpl()
        val viewModel = TrackerLocationHistoryViewModel(
            mockk(relaxed = true), RuntimeEnvironment.getApplication(), dispatchers, mockk(relaxed = true),
            TrackerLocationHistoryRepository(TrackerRepository(apiClient), dispatchers)
        )

        load(viewModel, 1)
        val first = viewModel.state.value
        assertEquals(listOf("h-1", "h-2", "h-3", "h-4", "h-5"), first.locationHistoryDataList!!.map { it.id })
        assertFalse(first.showFirstItem)
        assertFalse(first.isMoreInfoBottomSheetOpen)

        load(viewModel, 2)
        val second = viewModel.state.value
        assertEquals(7, second.locationHistoryDataList!!.size)
        assertEquals(2, second.pageIndex)
        assertTrue(second.isMoreInfoBottomSheetOpen)
    }

    @Test
    fun aFailedRequestShowsTheApiError() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val dispatchers = StandardDispatchersImpl()
        val viewModel = TrackerLocationHistoryViewModel(
            mockk(relaxed = true), RuntimeEnvironment.getApplication(), dispatchers, mockk(relaxed = true),
            TrackerLocationHistoryRepository(TrackerRepository(apiClient), dispatchers)
        )

        viewModel.onEvent(TrackerLocationHistoryEvents.GetLocationHistory("device-missing", 1))
        awaitMain { !viewModel.state.value.showFirstItem }
        assertTrue(viewModel.state.value.isAPIError)
        assertFalse(viewModel.state.value.isLoading)
    }
}
