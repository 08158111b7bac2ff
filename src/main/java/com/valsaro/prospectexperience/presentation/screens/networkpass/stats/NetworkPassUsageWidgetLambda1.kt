/*
 * Binds a screen state and an event callback so that calling invoke inside composition renders
 * NetworkPassUsageWidget with them.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class NetworkPassUsageWidgetLambda1(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        NetworkPassUsageWidget(state, onEvent)
    }
}
