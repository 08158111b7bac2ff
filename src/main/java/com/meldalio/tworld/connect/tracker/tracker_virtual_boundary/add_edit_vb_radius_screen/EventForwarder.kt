/*
 * Turns the view model's event handler into a plain function, so screen events can be passed
 * around as a callback.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class EventForwarder(
private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
) : (TrackerAddVirtualBoundaryRadiusEvent) -> Unit {
override fun invoke(event: TrackerAddVirtualBoundaryRadiusEvent) {
viewModel.onEvent(event)
}
}
