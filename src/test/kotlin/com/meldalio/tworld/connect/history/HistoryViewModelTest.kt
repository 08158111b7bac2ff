package com.meldalio.tworld.connect.history

import android.app.Application
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryViewModelTest {

    @Test
    fun startsOnCommunicationAndSwitchesToLocationsWhenItsTabIsPicked() {
        val analytics = mockk<IAnalyticsHelper>(relaxed = true)
        val viewModel = HistoryViewModel(analytics, mockk<LanguageService>(relaxed = true))

        val tabs = viewModel.state.value.tabList.map { it as TWAppBarTabDestination }
        assertEquals(listOf("0", "1"), tabs.map { it.route })
        assertEquals(
            listOf("kids_watch_history_bottom_tab_item_1", "kids_watch_history_bottom_tab_item_2"),
            tabs.map { it.tabLayoutId }
        )
        assertEquals(HistoryTabFilters.COMMUNICATION.position, viewModel.state.value.selectedTab)

        viewModel.onEvent(HistoryEvents.OnTabSelected(HistoryTabFilters.LOCATION.position))
        assertEquals(HistoryTabFilters.LOCATION.position, viewModel.state.value.selectedTab)
        assertEquals(tabs, viewModel.state.value.tabList)

        viewModel.trackButtonClick("Location Tab Click", "Kids Watch History", "Locations", "History", hashMapOf())
        verify {
            analytics.trackEvent(
                "Kids Watch History", null, "Event Attribute", "Location Tab Click",
                match { it["label"] == "Locations" && it["screen_name"] == "History" }, null, 7
            )
        }
    }
}
