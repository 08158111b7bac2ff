/*
 * Handles cancelling the delete confirmation when invoked as a no-argument function. It closes
 * that dialog through the event handler, then logs a Delete Schedule Cancel analytics record that
 * names Edit Schedule as its destination.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import java.util.HashMap

internal class DeleteCancelAction(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    private val onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Dismiss the delete confirmation dialog
        onEvent(HSIDeviceScheduleBSEvents.DismissDeleteConfirmationDialog)

        // Track analytics
        onConnectDetailsEvent(
            "Edit Schedule Delete",
            "Button Click",
            "Delete Schedule Cancel",
            "Edit Schedule",
            hashMapOf("description" to "Delete Popup")
        )
    }
}
