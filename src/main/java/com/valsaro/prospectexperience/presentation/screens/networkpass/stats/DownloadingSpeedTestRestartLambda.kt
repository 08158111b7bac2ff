/*
 * Holds the state, onEvent and view model given at construction, so DownloadingSpeedTest can later
 * be composed again with exactly those values, even if newer state exists.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

/**
 * Re-runs DownloadingSpeedTest with the captured state, onEvent and viewModel.
 */
internal class DownloadingSpeedTestRestartLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val viewModel: NetworkPassStatsViewModel
) {
    @Composable
    operator fun invoke() {
        DownloadingSpeedTest(state, onEvent, viewModel)
    }
}
