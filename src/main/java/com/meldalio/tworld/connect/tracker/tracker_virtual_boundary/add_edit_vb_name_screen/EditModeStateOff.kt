/*
 * Returns a copy of the screen state with isFromEdit cleared, which puts the screen in add mode.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class EditModeStateOff() :
    Function1<TrackerAddEditVirtualBoundaryNameScreenState, TrackerAddEditVirtualBoundaryNameScreenState> {
    override fun invoke(state: TrackerAddEditVirtualBoundaryNameScreenState): TrackerAddEditVirtualBoundaryNameScreenState {
        return state.copy(isFromEdit = false)
    }

}
