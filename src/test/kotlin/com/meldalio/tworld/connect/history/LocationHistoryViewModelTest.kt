package com.meldalio.tworld.connect.history

import android.app.Application
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.LocationHistoryRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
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
class LocationHistoryViewModelTest {

    @Test
    fun groupsTheWatchsReportsSinceTheStartByDayAndOpensADay() {
        val server = BackEndServer().start(0)
        try {
            val apiClient = SyncUpApiClient(
                Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()),
                OkHttpClient(),
                server.baseUrl(),
                arrayOf(),
                null
            )
            val repository = LocationHistoryRepository(StandardDispatchersImpl(), apiClient)
            val watch = mockk<KidsWatch> { every { id } returns "watch-1" }
            runBlocking { repository.getLocationHistory("2026-12-05T00:00:00.000Z", "device-watch", watch, 1) }
            val navigationManager = mockk<NavigationManager>(relaxed = true)
            val viewModel = LocationHistoryViewModel(
                mockk(relaxed = true), RuntimeEnvironment.getApplication(), repository, navigationManager
            )
            viewModel.selectedKidsWatch = watch

            viewModel.onEvent(LocationHistoryEvents.GetLocationHistory())
            val days = viewModel.state.value.locationHistoryMap
            assertEquals(listOf("l-1", "l-2", "l-3"), days.values.flatten().map { it.id }.sorted())
            days.forEach { (day, reports) -> reports.forEach { assertEquals(day, DateUtils.formatShortDate(it.updateDate)) } }

            val day = days.keys.first()
            viewModel.onEvent(LocationHistoryEvents.OnLocationHistorySelected(day, days.getValue(day)))
            verify {
                navigationManager.navigateToRoute(match {
                    it.startsWith("location_detail_view?LOCATION_HISTORY_DATA=[{\"latitude\"") && it.endsWith("?LOCATION_HISTORY_DATE=$day")
                })
            }
        } finally {
            server.close()
        }
    }
}
