/*
 * Works the same way as EventForwarder: each screen event goes straight to the view model's
 * onEvent.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class OnEventReference(
private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
) : (TrackerAddVirtualBoundaryRadiusEvent) -> Unit {
override fun invoke(event: TrackerAddVirtualBoundaryRadiusEvent) {
viewModel.onEvent(event)
}
}
