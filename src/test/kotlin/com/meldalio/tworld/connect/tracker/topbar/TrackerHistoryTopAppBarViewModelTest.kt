package com.meldalio.tworld.connect.tracker.topbar

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.connect.tracker.TrackerHistoryScreenFilters
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerHistoryTopAppBarViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel(arguments: Map<String, Any?>) = TrackerHistoryTopAppBarViewModel(
        SavedStateHandle(arguments),
        mockk<LanguageService>(relaxed = true),
        mockk<IAnalyticsHelper>(relaxed = true),
        navigationManager
    )

    @Test
    fun opensOnTheTabTheRouteNamesAndSwitchesTabs() {
        val opened = viewModel(
            mapOf("tracker_name" to "Backpack", "selected_tab" to "Tracker Sharing", "tracker_device_id" to "device-tracker")
        )
        val tabs = opened.state.value.tabList.map { it as TWAppBarTabDestination }
        assertEquals(TrackerHistoryScreenFilters.entries.map { it.key }, tabs.map { it.route })
        assertEquals("Tracker Sharing", opened.state.value.selectedTab)
        assertEquals("Backpack", opened.state.value.selectedTrackerName)
        assertEquals("device-tracker", opened.state.value.deviceId)

        val byDefault = viewModel(mapOf("tracker_name" to "Backpack"))
        assertEquals("Location History", byDefault.state.value.selectedTab)
        byDefault.onEvent(TrackerHistoryTopAppBarEvents.OnTabSelected("Tracker Sharing"))
        assertEquals("Tracker Sharing", byDefault.state.value.selectedTab)

        byDefault.onEvent(TrackerHistoryTopAppBarEvents.NavigateBack)
        verify { navigationManager.dispatchCommand(any()) }
    }
}
