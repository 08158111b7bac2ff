/*
 * Handles the app bar's back press: in edit mode it sends UpdateShowChangesDialogState to the view
 * model instead of leaving, and otherwise it sends OnBackPressed carrying the hosting activity.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.activity.ComponentActivity

class CustomTitleAppBarBackAction(
    val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    val activity: ComponentActivity,
) : () -> Unit {
    override fun invoke() {

        if (uiState.isFromEdit) {
            viewModel.onEvent(
                TrackerAddEditVirtualBoundaryNameEvent.UpdateShowChangesDialogState()
            )
        } else {
            viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnBackPressed(activity))
        }
    }
}
