package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Re-runs MyPerformanceUI with the captured state, onEvent and viewModel; composer and changed go
 * unused.
 */
internal class MyPerformanceUiRestartLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val viewModel: NetworkPassStatsViewModel
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        MyPerformanceUI(state, onEvent, viewModel)
    }
}
