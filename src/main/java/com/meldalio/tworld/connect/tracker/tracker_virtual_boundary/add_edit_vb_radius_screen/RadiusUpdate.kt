/*
 * Replaces the radius in the screen state with the given value and leaves every other field as it
 * was.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class RadiusUpdate(private val radius: Double) :
    (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: TrackerAddVirtualBoundaryRadiusScreenState) = state.copy(
        radius = radius
    )
}
