package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

/**
 * [BoundaryNameSaveClick] implements the onClick() action of the "SAVE" button.
 *
 * On Click, it triggers a check on the entered boundary name by the user using our viewModel.
 * If the [TrackerAddEditVirtualBoundaryNameScreenState.isSaveButtonEnabled] boolean field is true,
 * it also triggers the corresponding onEvent() action.
 */
private class BoundaryNameSaveClick(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
) : () -> Unit {

    override fun invoke() {
        // The name check runs on every click and before the enabled flag is read, so the name is
        // validated even when saving is then skipped.
        viewModel.checkBoundaryNameEntered()
        if (uiState.isSaveButtonEnabled) {
            viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())
        }
    }
}
