package com.meldalio.tworld.hsi.devices.details

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import java.time.DayOfWeek
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIDeviceDetailViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun overnightScheduleIsSentSplitAtMidnight() {
        val router = mockk<IRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
        }
        val holder = HSIUserRouterDataHolder()
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { routerCommunicationManager.observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
            every { userRouterDataHolder } returns holder
        }
        val viewModel = HSIDeviceDetailViewModel(
            analytics, holder, SavedStateHandle(), router, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val overnight = Timeline(startTime = "22:00", endTime = "06:00", daysOfWeek = listOf(DayOfWeek.MONDAY))

        viewModel.handleEvent(HSIDeviceDetailEvent.OnAddScheduleSubmitClick(overnight))

        val sent = slot<Schedule>()
        coVerify { router.applyTimelineOperation(any(), any(), capture(sent), overnight, TimelineOperation.ADD) }
        assertEquals(
            listOf(
                Timeline(startTime = "22:00", endTime = "23:59", daysOfWeek = listOf(DayOfWeek.MONDAY)),
                Timeline(startTime = "00:00", endTime = "06:00", daysOfWeek = listOf(DayOfWeek.TUESDAY))
            ),
            sent.captured.timelines
        )
    }

    @Test
    fun deletingATimelineClosesTheScheduleSheet() {
        val router = mockk<IRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
        }
        val holder = HSIUserRouterDataHolder()
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { routerCommunicationManager.observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
            every { userRouterDataHolder } returns holder
        }
        val viewModel = HSIDeviceDetailViewModel(
            analytics, holder, SavedStateHandle(), router, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        viewModel.handleEvent(HSIDeviceDetailEvent.OpenAddEditBottomSheet)

        viewModel.handleEvent(HSIDeviceDetailEvent.OnDeleteScheduleClick(0))

        assertEquals(false, viewModel.state.value.isAddEditBottomSheetShowing)
    }
}
