package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Re-runs MyTMobilePerformanceWidgetError, which needs only onEvent, with no state.
 */
internal class MyTMobilePerformanceWidgetErrorRestartLambda(
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        MyTMobilePerformanceWidgetError(onEvent)
    }
}
