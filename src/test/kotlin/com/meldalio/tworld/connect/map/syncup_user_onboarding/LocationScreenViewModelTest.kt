package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Application
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationScreenViewModelTest {

    @Test
    fun reportsTheLocationAccessStepWithOneOfClickOrPageView() {
        val analytics = mockk<IAnalyticsHelper>(relaxed = true)
        val viewModel = LocationScreenViewModel(analytics, mockk<NavigationManager>(relaxed = true))
        assertFalse(viewModel.state.value.isLocationAvailable)

        viewModel.trackKidsLocationEvent("Kids Location Allow", "Button Click", "Allow", clickToAction = "1", pageView = "1")

        val props = slot<Map<String, Any?>>()
        verify { analytics.trackEvent("Watch Pairing", "Event Attribute", "Kids Location Allow", "Kids Location Allow", capture(props), null, 7) }
        assertEquals("1", props.captured["click_to_action"])
        assertFalse(props.captured.containsKey("page_view"))
        assertEquals("Kids Location Access Settings", props.captured["screen_name"])
    }
}
