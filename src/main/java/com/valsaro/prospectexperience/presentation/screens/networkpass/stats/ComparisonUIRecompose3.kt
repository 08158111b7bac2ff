package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

/** Re-runs [ComparisonUI] with the same arguments when its scope recomposes. */
internal class ComparisonUIRecompose3(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Uses the state captured at construction, so newer state needs a new instance.
        ComparisonUI(state, onEvent)
    }
}
