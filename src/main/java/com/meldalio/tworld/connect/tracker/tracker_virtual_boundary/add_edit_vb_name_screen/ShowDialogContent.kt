/*
 * Holds the screen state, the event handler and the view model and passes all three to ShowDialog
 * when invoked, so the dialog can be called with no arguments.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable

class ShowDialogContent(
    private val state: TrackerAddEditVirtualBoundaryNameScreenState,
    private val onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit,
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel
) {
    @Composable
    operator fun invoke() {
        ShowDialog(
            state = state,
            onEvent = onEvent,
            viewModel = viewModel
        )
    }
}
