/*
 * Returns a copy of the screen state with the cancel alert dialog marked as shown; no other field
 * changes.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

internal class CancelConfirmationStateUpdate() :
    Function1<TrackerAddEditVirtualBoundaryNameScreenState, TrackerAddEditVirtualBoundaryNameScreenState> {
    override fun invoke(state: TrackerAddEditVirtualBoundaryNameScreenState): TrackerAddEditVirtualBoundaryNameScreenState {
        return state.copy(showCancelAlertDialog = true)
    }

}
