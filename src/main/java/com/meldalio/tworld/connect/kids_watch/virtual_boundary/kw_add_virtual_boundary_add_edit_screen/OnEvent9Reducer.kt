/*
 * Mirror of OnEvent7Reducer for the start time: closes the picker, saves the picked start time and
 * clears both click flags.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class OnEvent9Reducer(private val event: KwAddEditVirtualBoundaryNameEvent) :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(
            showTimePicker = false,
            selectedStartTime = (event as KwAddEditVirtualBoundaryNameEvent.OnSelectedStartTime).selectedTime,
            selectedEndTimeClicked = false,
            selectedStartTimeClicked = false,
        )
}
