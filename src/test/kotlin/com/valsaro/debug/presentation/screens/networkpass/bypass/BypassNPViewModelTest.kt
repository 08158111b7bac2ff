package com.valsaro.debug.presentation.screens.networkpass.bypass

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BypassNPViewModelTest {

    @Test
    fun keepsOneStateUntilReplaced() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = BypassNPViewModel(mockk<IAnalyticsHelper>(relaxed = true), navigationManager)

        val first = viewModel.state.value
        assertSame(first, viewModel.currentState)
        assertSame(navigationManager, viewModel.navigationManager)

        viewModel.setState(BypassNPState())
        assertNotSame(first, viewModel.state.value)
    }
}
