package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * Reducer that sets loading; StopLoadingUpdate is the one that clears it.
 */
internal val StartLoadingUpdate =
    fun (state: TrackerAddVirtualBoundaryRadiusScreenState) =
        state.copy(
            loading = true
        )
