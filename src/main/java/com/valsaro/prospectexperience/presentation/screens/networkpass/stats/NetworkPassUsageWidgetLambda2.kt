/*
 * Stores a screen state and an event callback, and invoking it during composition draws
 * NetworkPassUsageWidget from those captured values.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class NetworkPassUsageWidgetLambda2(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        NetworkPassUsageWidget(state, onEvent)
    }
}
