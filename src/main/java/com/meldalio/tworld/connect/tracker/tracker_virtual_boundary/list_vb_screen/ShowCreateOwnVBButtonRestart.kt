/*
 * Passes the view model, UI state and context unchanged to `ShowCreateOwnVBButton`, adding
 * nothing.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import android.content.Context
import androidx.compose.runtime.Composable

@Composable
internal fun ShowCreateOwnVBButtonRestart(
    viewModel: TrackerVBViewModel,
    uiState: TrackerVBState,
    activity: Context,
) {
    ShowCreateOwnVBButton(viewModel, uiState, activity)
}
