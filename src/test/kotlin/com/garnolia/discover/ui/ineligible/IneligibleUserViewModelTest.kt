package com.garnolia.discover.ui.ineligible

import com.garnolia.discover.ui.ineligible.analytics.IneligibleAnalyticManager
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationCommand
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IneligibleUserViewModelTest {

    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel(): IneligibleUserViewModel {
        val context = RuntimeEnvironment.getApplication()
        return IneligibleUserViewModel(
            AppConfigPreferences(context, CoreUtility(context)),
            IneligibleAnalyticManager(TWAnalyticManager(analyticsHelper)),
            navigationManager,
            mockk<AuthServiceProvider>(relaxed = true)
        )
    }

    @Test
    fun logScreenViewSendsTheIneligibleScreenView() {
        viewModel().logScreenView()

        val props = slot<Map<String, Any?>>()
        verify(timeout = 5000) {
            analyticsHelper.trackEvent(any(), any(), any(), "screenview", capture(props), any(), any())
        }
        assertEquals("tuesdays_ineligible", props.captured["screen_name"])
        verify(timeout = 5000) {
            analyticsHelper.trackEvent("Event Attribute", "Tuesdays", any(), "Tuesday Ineligible Screen", any(), any(), any())
        }
    }

    @Test
    fun navigatePopsBackToTheGivenRoute() {
        viewModel().navigate("home")

        val command = slot<NavigationCommand>()
        verify { navigationManager.dispatchCommand(capture(command)) }
        assertEquals("popbackstackwithnav", command.captured.route)
        assertEquals("home", command.captured.navOptions!!.popUpToRoute)
        assertFalse(command.captured.navOptions!!.isPopUpToInclusive())
    }
}
