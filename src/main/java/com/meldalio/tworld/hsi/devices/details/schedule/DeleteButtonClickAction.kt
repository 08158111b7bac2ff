/*
 * Handles a tap on the delete button when invoked as a no-argument function. It sends
 * DeleteButtonClick to the event handler first, then logs a fixed analytics record tagged with the
 * description Delete Popup.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import java.util.HashMap

internal class DeleteButtonClickAction(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    private val onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Send delete button click event
        onEvent(HSIDeviceScheduleBSEvents.DeleteButtonClick)

        // Track analytics
        onConnectDetailsEvent(
            "Edit Schedule Delete",
            "Button Click",
            "Edit Schedule Delete",
            "Delete Schedule",
            hashMapOf("description" to "Delete Popup")
        )
    }
}
