/*
 * Wraps an action handler as a no-argument callback that sends the center-me event each time it is
 * called.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class GoogleMapUiCenterMeClick(private val handleAction: (TrackerAddVirtualBoundaryRadiusEvent) -> Unit) :
    () -> Unit {

    override fun invoke() {
        handleAction(TrackerAddVirtualBoundaryRadiusEvent.OnCenterMeClicked)
    }
}
