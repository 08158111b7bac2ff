/*
 * Wraps the view model's onEvent as a one-argument function object and passes every event through
 * unchanged.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class OnEventFunctionRef(
    private val receiver: TrackerAddEditVirtualBoundaryNameViewModel,
) : Function1<TrackerAddEditVirtualBoundaryNameEvent, Unit> {
    override fun invoke(event: TrackerAddEditVirtualBoundaryNameEvent) {
        receiver.onEvent(event)
    }
}
