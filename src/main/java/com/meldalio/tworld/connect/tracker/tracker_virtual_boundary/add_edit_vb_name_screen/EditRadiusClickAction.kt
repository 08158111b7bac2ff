/*
 * Sends OnEditRadiusClicked carrying the screen state object passed at construction, not a state
 * read at the moment of the click.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class EditRadiusClickAction(
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnEditRadiusClicked(uiState))
    }
}
