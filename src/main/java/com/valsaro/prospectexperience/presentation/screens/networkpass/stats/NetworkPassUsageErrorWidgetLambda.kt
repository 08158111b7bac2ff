/*
 * Keeps a screen state and an event callback, and its composable invoke renders
 * NetworkPassUsageErrorWidget with exactly those two values.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class NetworkPassUsageErrorWidgetLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        NetworkPassUsageErrorWidget(state, onEvent)
    }
}
