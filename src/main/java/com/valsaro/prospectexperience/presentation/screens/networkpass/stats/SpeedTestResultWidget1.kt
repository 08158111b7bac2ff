/*
 * Keeps the stats state and callbacks and, when invoked during composition, renders
 * SpeedTestResultWidget, with onClickAction serving as its info-click handler.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

internal class SpeedTestResultWidget1(
    private val state: NetworkPassStatsState,
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val onClickAction: () -> Unit
) {
    @Composable
    fun invoke() {
        SpeedTestResultWidget(
            state = state,
            onEvent = onEvent,
            onInfoClick = onClickAction
        )
    }
}
