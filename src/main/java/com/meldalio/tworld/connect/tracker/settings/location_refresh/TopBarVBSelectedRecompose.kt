/*
 * Composable that passes the event handler straight through to TopBarVBSelected.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.runtime.Composable

@Composable
private fun TopBarVBSelectedRecompose(
    handleAction: (TrackerLocationRefreshEvent) -> Unit
) {
    TopBarVBSelected(handleAction)
}
