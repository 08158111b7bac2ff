/*
 * Save click handler: it first asks the view model to check the entered name, then sends
 * OnSaveButtonClicked only when isSaveButtonEnabled is true on the state object held here.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

class CustomTitleAppBarSaveAction(
    val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
) : () -> Unit {
    override fun invoke() {

        viewModel.checkBoundaryNameEntered()
        if (uiState.isSaveButtonEnabled) {
            viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())
        }
    }
}
