/*
 * Holds the stats state and event callback so that invoking this object inside composition renders
 * TimeConnectedUI with exactly those two arguments.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class TimeConnectedUIUpdateScope(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        TimeConnectedUI(
            state = state,
            onEvent = onEvent
        )
    }
}
