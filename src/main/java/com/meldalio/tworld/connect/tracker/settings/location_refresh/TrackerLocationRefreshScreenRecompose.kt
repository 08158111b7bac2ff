/*
 * Composable that forwards the view model, the current state, the event handler and the nullable
 * argument bundle unchanged to TrackerLocationRefreshScreen.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import android.os.Bundle

import androidx.compose.runtime.Composable

@Composable
private fun TrackerLocationRefreshScreenRecompose(
    viewModel: TrackerLocationRefreshViewModel,
    uiState: TrackerLocationRefreshState,
    handleAction: (TrackerLocationRefreshEvent) -> Unit,
    args: Bundle?
) {
    TrackerLocationRefreshScreen(viewModel, uiState, handleAction, args)
}
