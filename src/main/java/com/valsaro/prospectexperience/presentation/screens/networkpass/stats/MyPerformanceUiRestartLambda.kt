/*
 * Captures state, onEvent and viewModel when it is built; every invoke composes MyPerformanceUI
 * with those same captured values, never with state created after construction.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

/**
 * Re-runs MyPerformanceUI with the captured state, onEvent and viewModel.
 */
internal class MyPerformanceUiRestartLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val viewModel: NetworkPassStatsViewModel
) {
    @Composable
    operator fun invoke() {
        MyPerformanceUI(state, onEvent, viewModel)
    }
}
