/*
 * Shows the shared time picker with only selectedStartTimeClicked true; OnEvent6Reducer sets the
 * opposite pair of flags, and OnEvent9Reducer later stores the chosen start time.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

// Opens the time picker for the start time.
internal data object OnEvent5Reducer :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(
            showTimePicker = true,
            selectedEndTimeClicked = false,
            selectedStartTimeClicked = true,
        )
}
