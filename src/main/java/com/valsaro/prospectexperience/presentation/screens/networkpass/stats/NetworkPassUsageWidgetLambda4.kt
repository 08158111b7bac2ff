/*
 * Captures a screen state and an event callback, and its composable invoke passes both unchanged
 * to NetworkPassUsageWidget.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class NetworkPassUsageWidgetLambda4(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        NetworkPassUsageWidget(state, onEvent)
    }
}
