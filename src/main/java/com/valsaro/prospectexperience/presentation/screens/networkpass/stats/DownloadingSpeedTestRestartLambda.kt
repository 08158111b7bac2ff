package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Re-runs DownloadingSpeedTest with the captured state, onEvent and viewModel; composer and
 * changed go unused.
 */
internal class DownloadingSpeedTestRestartLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val viewModel: NetworkPassStatsViewModel
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        DownloadingSpeedTest(state, onEvent, viewModel)
    }
}
