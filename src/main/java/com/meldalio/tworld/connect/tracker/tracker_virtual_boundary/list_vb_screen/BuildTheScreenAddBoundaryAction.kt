/*
 * Turns a click into a call that sends the add-boundary event to the supplied handler.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

internal class BuildTheScreenAddBoundaryAction(private val handleAction: (TrackerVBEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        handleAction.invoke(TrackerVBEvent.OnAddVirtualBoundaryClicked)
    }
}
