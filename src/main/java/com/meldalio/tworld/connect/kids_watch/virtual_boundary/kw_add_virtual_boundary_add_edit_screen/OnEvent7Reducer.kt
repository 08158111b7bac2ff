/*
 * Closes the time picker, saves the picked end time and clears both click flags.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class OnEvent7Reducer(private val event: KwAddEditVirtualBoundaryNameEvent) :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
     state.copy(
         showTimePicker = false,
         selectedEndTime = (event as KwAddEditVirtualBoundaryNameEvent.OnSelectedEndTime).selectedTime,
         selectedEndTimeClicked = false,
         selectedStartTimeClicked = false,
     )
}
