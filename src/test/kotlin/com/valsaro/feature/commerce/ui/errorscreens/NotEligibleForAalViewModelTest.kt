package com.valsaro.feature.commerce.ui.errorscreens

import android.os.Looper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotEligibleForAalViewModelTest {

    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Test
    fun backClickClosesScreen() {
        val viewModel = NotEligibleForAalViewModel(
            analyticsHelper, AddALineAnalyticManager(analyticsHelper), navigationManager
        )

        viewModel.onEvent(NotEligibleForAalEvent.OnBackClick)
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigationManager.navigateBack() }
        verify { analyticsHelper.trackEvent(any(), any(), any(), "Back Click", any(), any(), any()) }
    }

    @Test
    fun callClickOnlyTracks() {
        val viewModel = NotEligibleForAalViewModel(
            analyticsHelper, AddALineAnalyticManager(analyticsHelper), navigationManager
        )

        viewModel.onEvent(NotEligibleForAalEvent.OnCallClick)
        shadowOf(Looper.getMainLooper()).idle()

        verify { analyticsHelper.trackEvent(any(), any(), any(), "Call Click", any(), any(), any()) }
        verify(exactly = 0) { navigationManager.navigateBack() }
    }
}
