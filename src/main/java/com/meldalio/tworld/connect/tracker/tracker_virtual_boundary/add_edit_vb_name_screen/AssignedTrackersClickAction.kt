/*
 * No-argument callback that builds a new AssignedTrackersClicked event on each call and sends it
 * straight to the view model.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class AssignedTrackersClickAction(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.AssignedTrackersClicked())
    }
}
