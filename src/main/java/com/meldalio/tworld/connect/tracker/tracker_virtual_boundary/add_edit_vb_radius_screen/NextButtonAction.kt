/*
 * Sends the next-button click to the view model with the map, which may be null, and the device id
 * from the state passed in at construction.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class NextButtonAction(
private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
private val uiState: TrackerAddVirtualBoundaryRadiusScreenState
) : () -> Unit {
override fun invoke() {
viewModel.onEvent(
TrackerAddVirtualBoundaryRadiusEvent.OnNextButtonClicked(
googleMap,
uiState.deviceId
)
)
}
}
