@file:Suppress("INVISIBLE_REFERENCE")

package com.meldalio.tworld.hsi.devices.details.schedule

import android.app.Application
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import io.mockk.every
import io.mockk.mockk
import java.time.DayOfWeek
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIDeviceScheduleBSViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun HSIDeviceScheduleBSViewModel.pick(isStart: Boolean, hour: Int) {
        onEvent(HSIDeviceScheduleBSEvents.ShowTimePickerDialog(isStart))
        onEvent(HSIDeviceScheduleBSEvents.ConfirmButtonClickFromTimePickerDialog(hour, 0, true))
    }

    @Test
    fun overnightScheduleBlocksTheNextMorningAndAFreeDayIsSubmitted() = runTest {
        val viewModel = HSIDeviceScheduleBSViewModel(mockk(), mockk(), HSIUserRouterDataHolder(),
            mockk<IRouterCommunicationManager> { every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true)) })
        val existing = Timeline(startTime = "22:00", endTime = "02:00", daysOfWeek = listOf(DayOfWeek.MONDAY))
        viewModel.onEvent(HSIDeviceScheduleBSEvents.RefreshDataForAddSchedule(listOf(existing)))
        viewModel.onEvent(HSIDeviceScheduleBSEvents.OnDayOfWeekSelected(2))
        viewModel.pick(true, 1)
        viewModel.pick(false, 3)
        assertFalse(viewModel.stateFlow.value.isNextDayFieldShowing)

        viewModel.onEvent(HSIDeviceScheduleBSEvents.SubmitButtonClick)
        assertTrue(viewModel.stateFlow.value.isOverlappingScheduleRestrictionDialogShowing)

        viewModel.onEvent(HSIDeviceScheduleBSEvents.OnOverLappingScheduleRestrictionDialogOKClick)
        viewModel.onEvent(HSIDeviceScheduleBSEvents.OnDayOfWeekSelected(2))
        viewModel.onEvent(HSIDeviceScheduleBSEvents.OnDayOfWeekSelected(3))
        val effect = backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) {
            assertEquals(
                HSIDeviceScheduleBSSideEffects.OnAddScheduleSubmitButtonClick(
                    Timeline(startTime = "01:00", endTime = "03:00", daysOfWeek = listOf(DayOfWeek.WEDNESDAY))
                ),
                viewModel.sideEffectFlow.first()
            )
        }
        viewModel.onEvent(HSIDeviceScheduleBSEvents.SubmitButtonClick)
        assertFalse(viewModel.stateFlow.value.isOverlappingScheduleRestrictionDialogShowing)
        assertTrue(effect.isCompleted)
    }
}
