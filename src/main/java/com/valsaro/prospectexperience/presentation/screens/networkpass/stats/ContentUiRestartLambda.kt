package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

/**
 * Re-runs ContentUI with the captured state and onEvent.
 */
internal class ContentUiRestartLambda(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        ContentUI(state, onEvent)
    }
}
