/*
 * Applies the state's map type value to the shared map, if one exists.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal fun updateGoogleMapType(
    uiState: TrackerAddVirtualBoundaryRadiusScreenState
) {
    googleMap?.apply {
        mapType = uiState.mapType.value
    }
}
