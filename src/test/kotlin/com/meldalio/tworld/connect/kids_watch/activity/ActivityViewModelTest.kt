package com.meldalio.tworld.connect.kids_watch.activity

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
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
class ActivityViewModelTest {

    private val analytics = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigation = mockk<NavigationManager>(relaxed = true)

    private fun viewModel(args: Map<String, Any?>) =
        ActivityViewModel(SavedStateHandle(args), mockk<LanguageService>(relaxed = true), analytics, navigation)

    @Test
    fun opensOnTheFirstTabAndSwitchesTabsWithTheirEvents() {
        val viewModel = viewModel(mapOf("thing_id" to "thing-1", "first_name" to "Ava"))
        val state = viewModel.state.value

        assertEquals("Ava", state.userName)
        assertEquals(KidsWatchActivityTabs.entries.map { it.value }, state.tabList.map { it.route })
        assertEquals("kids_watch_top_tab_item_1", state.tabList[0].tabLayoutId)
        assertEquals(KidsWatchActivityTabs.STEPS.value, state.selectedTab)

        viewModel.handleEvent(ActivityEvents.OnTabSelected(KidsWatchActivityTabs.ALARMS.value))

        assertEquals(KidsWatchActivityTabs.ALARMS.value, viewModel.state.value.selectedTab)
        verify { analytics.trackEvent("Alarms", "Event Attribute", any(), "Drawer Alarms Navigation Access", any(), any(), any()) }
    }

    @Test
    fun backFromTheStepsTabIsTrackedAndClosesTheScreen() {
        val viewModel = viewModel(mapOf("selected_tab" to KidsWatchActivityTabs.STEPS.value))

        viewModel.onEvent(ActivityEvents.NavigateBack)

        verify { analytics.trackEvent("User Activity", "Event Attribute", any(), "Back Steps Activity", any(), any(), any()) }
        verify { navigation.dispatchCommand(NavigationBase.closeScreen) }
    }
}
