/*
 * Keeps only onEvent, so composing the widget error view again needs no state or view model.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class MyTMobilePerformanceWidgetErrorRestartLambda(
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        MyTMobilePerformanceWidgetError(onEvent)
    }
}
