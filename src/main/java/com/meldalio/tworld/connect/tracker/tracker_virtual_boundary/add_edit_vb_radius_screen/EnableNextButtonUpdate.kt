package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * A function type that enables the "Next" button in the screen state.
 *
 */
class EnableNextButtonUpdate : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * Only isNextEnabled changes; other fields keep their current values.
     */
    override fun invoke(current: TrackerAddVirtualBoundaryRadiusScreenState) = 
        current.copy(isNextEnabled = true)
}
