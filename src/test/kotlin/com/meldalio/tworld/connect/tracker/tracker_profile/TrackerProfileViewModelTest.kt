package com.meldalio.tworld.connect.tracker.tracker_profile

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerProfileViewModelTest {

    @Test
    fun editsTheTrackersNameAndOpensItsCategoryScreen() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = TrackerProfileViewModel(
            RuntimeEnvironment.getApplication(),
            SavedStateHandle(
                mapOf(
                    "SELECTED_THING_ID" to "thing-tracker",
                    "TRACKER_DETAILS" to """{"id":"thing-tracker","name":"Backpack","type":"Purse"}"""
                )
            ),
            mockk<IAnalyticsHelper>(relaxed = true),
            navigationManager
        )
        assertEquals("Backpack", viewModel.state.value.thingMemberName)
        assertEquals("thing-tracker", viewModel.state.value.trackerDeviceDetails?.id)
        assertFalse(viewModel.state.value.saveButtonEnableState)

        viewModel.onEvent(TrackerProfileEvent.OnProfileNameChanged("School bag"))
        assertEquals("School bag", viewModel.state.value.thingMemberName)
        assertTrue(viewModel.state.value.saveButtonEnableState)

        viewModel.onEvent(TrackerProfileEvent.OnSaveButtonEnable())
        assertFalse(viewModel.state.value.saveButtonEnableState)

        viewModel.onEvent(
            TrackerProfileEvent.OpenWhatAreYouTrackingScreen("thing-tracker", viewModel.state.value.trackerDeviceDetails)
        )
        verify {
            navigationManager.navigateToRoute(match {
                it.startsWith("tracker_what_are_you_tracking_route/thing-tracker?TRACKER_DETAILS=") && it.contains("\"name\":\"Backpack\"")
            })
        }

        viewModel.onEvent(TrackerProfileEvent.NavigateBack)
        verify { navigationManager.navigateToRoot() }
    }
}
