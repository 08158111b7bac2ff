/*
 * Shows the shared time picker marked for the end time, with the click flags the mirror of
 * OnEvent5Reducer's; OnEvent7Reducer later stores the chosen end time.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

// Opens the time picker for the end time.
internal data object OnEvent6Reducer :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(
            showTimePicker = true,
            selectedEndTimeClicked = true,
            selectedStartTimeClicked = false,
        )
}
