package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * Marks arguments as loaded without touching any place or device fields.
 */
private val ArgBundleLoadedUpdate: (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState
    get() = fun (state: TrackerAddVirtualBoundaryRadiusScreenState) =
        state.copy(
            isArgBundleLoaded = true
        )
