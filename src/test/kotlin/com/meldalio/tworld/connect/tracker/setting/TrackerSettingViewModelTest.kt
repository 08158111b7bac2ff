package com.meldalio.tworld.connect.tracker.setting

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerSettingViewModelTest {

    private fun viewModel(arguments: Map<String, Any?>) = TrackerSettingViewModel(
        RuntimeEnvironment.getApplication(),
        SavedStateHandle(arguments),
        mockk<IAnalyticsHelper>(relaxed = true),
        mockk<NavigationManager>(relaxed = true)
    )

    @Test
    fun readsTheTrackerPassedInTheRoute() {
        val viewModel = viewModel(
            mapOf(
                "SELECTED_THING_ID" to "thing-tracker",
                "tracker_name" to "Backpack",
                "TRACKER_DETAILS" to """{"id":"thing-tracker","name":"Backpack","battery":91,"isSharedTracker":true}"""
            )
        )
        val details = viewModel.state.value.trackerDetails!!
        assertEquals("thing-tracker", details.id)
        assertEquals(91, details.battery)
        assertEquals(true, details.isSharedTracker)

        assertNull(viewModel(mapOf("TRACKER_DETAILS" to "")).state.value.trackerDetails)
    }
}
