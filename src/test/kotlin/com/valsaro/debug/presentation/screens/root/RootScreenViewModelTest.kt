package com.valsaro.debug.presentation.screens.root

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RootScreenViewModelTest {

    private val tracked = mutableListOf<String>()

    private val analyticsHelper = object : IAnalyticsHelper {
        override suspend fun sendEvent(props: Map<String, Any?>) {}

        override fun trackEvent(
            category: String?,
            action: String?,
            label: String?,
            name: String,
            props: Map<String, Any?>?,
            extras: Map<String, Any?>?,
            analyticFilterType: Int
        ) {
            tracked += name
        }
    }

    @Test
    fun startsWithDebugTitleAndTakesNewTitle() {
        val viewModel = RootScreenViewModel(analyticsHelper)

        assertEquals("Debug", viewModel.state.value.topBarTitle)
        viewModel.updateState { it.copy(topBarTitle = "Bypass") }
        assertEquals("Bypass", viewModel.state.value.topBarTitle)
    }

    @Test
    fun trackEventReachesAnalytics() {
        val viewModel = RootScreenViewModel(analyticsHelper)

        viewModel.trackEvent(name = "debug_root", props = null)
        assertEquals(listOf("debug_root"), tracked)
    }
}
