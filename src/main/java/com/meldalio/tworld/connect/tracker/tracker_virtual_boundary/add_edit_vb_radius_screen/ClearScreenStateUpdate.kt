package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * Returns a copy of the current state with the handle progress flag cleared.
 */
class ClearScreenStateUpdate : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * This does the same as ResetScreenStateUpdate: only the progress flag is cleared.
     */
    override fun invoke(current: TrackerAddVirtualBoundaryRadiusScreenState): TrackerAddVirtualBoundaryRadiusScreenState = 
        current.copy(
            isHandleProgressEnabled = false
        )
}
