/*
 * Forwards the event handler unchanged to `TopBarVBSelected`, adding no layout or state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.Composable

@Composable
internal fun TopBarVBSelectedRestart(
    handleAction: (TrackerVBEvent) -> Unit
) {
    TopBarVBSelected(handleAction)
}
