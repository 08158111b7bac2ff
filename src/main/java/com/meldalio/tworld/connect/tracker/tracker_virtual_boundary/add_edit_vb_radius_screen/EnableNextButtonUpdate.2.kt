package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * Passed as a state-update function. It changes only isNextButtonEnabled and copies all other
 * fields unchanged.
 */
internal class EnableNextButtonUpdate(private val isEnabled:Boolean): (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    override fun invoke(it: TrackerAddVirtualBoundaryRadiusScreenState): TrackerAddVirtualBoundaryRadiusScreenState {
        return it.copy(isNextButtonEnabled = isEnabled)
    }

}
