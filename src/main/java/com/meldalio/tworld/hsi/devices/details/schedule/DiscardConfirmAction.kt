/*
 * Handles confirming the discard popup when invoked as a no-argument function. It always dismisses
 * the dialog first. It then chooses one of two analytics records by checking
 * bsState.isForAddSchedule each time it is invoked.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import java.util.HashMap

internal class DiscardConfirmAction(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    private val bsState: HSIDeviceScheduleBSState,
    private val onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Dismiss the discard changes confirmation dialog
        onEvent(HSIDeviceScheduleBSEvents.DismissDiscardChangesConfirmationDialog)

        // Track analytics
        if (bsState.isForAddSchedule) {
            // When adding a new schedule, the record is logged as a Set Schedule discard tagged
            // Discard Popup.
            onConnectDetailsEvent(
                "Set Schedule Discard",
                "Button Click",
                "Set Schedule Popup Discard",
                "Set Schedule",
                hashMapOf("description" to "Discard Popup")
            )
        } else {
            // When editing an existing schedule, the record is logged as Edit Schedule Cancel with
            // an empty extra map.
            onConnectDetailsEvent(
                "Edit Schedule Cancel",
                "Button Click",
                "Edit Schedule Cancel",
                "Edit Schedule",
                HashMap()
            )
        }
    }

}
