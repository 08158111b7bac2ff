/*
 * Opens the location search view and turns off zoom animation in the same step.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal fun ShowLocationSearchViewUpdate() = fun (state: TrackerAddVirtualBoundaryRadiusScreenState) = state.copy(
    isZoomAnimationEnabled = false,
    showSearchView = true
)
