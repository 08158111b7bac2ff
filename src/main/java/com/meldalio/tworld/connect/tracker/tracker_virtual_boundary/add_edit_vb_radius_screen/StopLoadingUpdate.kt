package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * The getter returns a fresh reducer on every read; each clears loading.
 */
internal val StopLoadingUpdate get() = fun (state: TrackerAddVirtualBoundaryRadiusScreenState) =
        state.copy(
            loading = false
        )
