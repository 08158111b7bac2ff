/*
 * Builds the time picker's callback, which turns the picked hours and minutes into an HH:mm:ss
 * string and sends it as a start-time or end-time event.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

fun TimePickedHandler(uiState: KwAddEditVirtualBoundaryNameScreenState, viewModel: KwAddEditVirtualBoundaryNameViewModel) =
    { hours: Int, minutes: Int, am: Boolean ->
        val selectedTime = DateTimeUtils.convertDateTime("$hours:$minutes", "HH:mm", "HH:mm:ss")
        // The picked time goes to whichever field opened the picker
        if (uiState.selectedStartTimeClicked) {
            viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSelectedStartTime(selectedTime))
        } else {
            viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSelectedEndTime(selectedTime))
        }
    }
