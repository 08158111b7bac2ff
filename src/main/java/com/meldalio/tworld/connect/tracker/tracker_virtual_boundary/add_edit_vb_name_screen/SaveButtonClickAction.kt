/*
 * No-argument callback that builds a new OnSaveButtonClicked event on each call and sends it
 * straight to the view model.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class SaveButtonClickAction(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())
    }
}
