package com.valsaro.feature.shared.landing

import android.net.Uri
import android.os.Looper
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.shared.analytics.LandingPageAnalyticsManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LandingPageViewModelTest {

    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val viewModel = LandingPageViewModel(
        mockk(relaxed = true), navigationManager, LandingPageAnalyticsManager(TWAnalyticManager(analyticsHelper)),
        mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun hyperlinkOpensItsDeepLinkAndLogsTheLink() {
        viewModel.handleHyperlink(ComponentList())("Terms", "See terms", "exampleapp://webview?url=terms")
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigationManager.handleDeepLink(Uri.parse("exampleapp://webview?url=terms")) }
        verify {
            analyticsHelper.trackEvent(null, null, any(), "interaction", match {
                it["element"] == "See terms" && it["type"] == "link" && it["destination"] == "exampleapp://webview?url=terms"
            }, any(), any())
        }
    }

    @Test
    fun loadingKeepsTheShownPage() {
        val before = viewModel.state.value.landingPageDetails

        viewModel.loadLandingPage("I-1")

        assertTrue(viewModel.state.value.isLoading)
        assertTrue(before === viewModel.state.value.landingPageDetails)
    }
}
