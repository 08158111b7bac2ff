package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * A function type that enables or disables the "Next" button in the screen state.
 *
 */
internal class EnableNextButtonUpdate(private val isEnabled: Boolean) : (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * Only isNextButtonEnabled changes; other fields keep their current values.
     */
    override fun invoke(current: TrackerAddVirtualBoundaryRadiusScreenState) = 
        current.copy(isNextButtonEnabled = isEnabled)
}
