/*
 * Holds a fixed screen state, event callback and view model, and its composable invoke renders
 * NetworkPassStatsScreen with those three values in that order.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class NetworkPassStatsScreenLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val viewModel: NetworkPassStatsViewModel
) {
    @Composable
    operator fun invoke() {
        NetworkPassStatsScreen(state, onEvent, viewModel)
    }
}
