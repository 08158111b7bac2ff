package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * Returns a copy of the current state with the handle progress flag cleared.
 */
class ResetScreenStateUpdate : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * Only the progress flag changes; every other field is carried over from the current state.
     */
    override fun invoke(current: TrackerAddVirtualBoundaryRadiusScreenState): TrackerAddVirtualBoundaryRadiusScreenState = 
        current.copy(
            isHandleProgressEnabled = false,
        )
}
