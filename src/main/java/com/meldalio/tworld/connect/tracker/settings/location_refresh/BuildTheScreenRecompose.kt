/*
 * Composable that passes the screen state and the event handler unchanged to BuildTheScreen.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.runtime.Composable

@Composable
private fun BuildTheScreenRecompose(
    uiState: TrackerLocationRefreshState,
    handleAction: (TrackerLocationRefreshEvent) -> Unit
) {
    BuildTheScreen(uiState, handleAction)
}
