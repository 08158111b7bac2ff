package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

/** Re-runs [ComparisonUI] with the same arguments when its scope recomposes. */
internal class ComparisonUIRecompose7(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Re-runs with the state and onEvent captured at construction, never newer state.
        ComparisonUI(state, onEvent)
    }
}
