package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * Marks the screen as editing a saved place without touching any place or device fields.
 */
internal val ArgBundleLoadedUpdate: (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState
    get() = fun (state: TrackerAddVirtualBoundaryRadiusScreenState) =
        state.copy(
            isFromEdit = true
        )
