/*
 * Handles the cancel choice in the discard popup when invoked as a no-argument function. It sends
 * an event, then logs a Set Schedule Popup Cancel analytics record.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import java.util.HashMap

internal class DiscardCancelAction(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    private val onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Unlike the dismiss actions, this sends DiscardButtonClick rather than
        // DismissDiscardChangesConfirmationDialog.
        onEvent(HSIDeviceScheduleBSEvents.DiscardButtonClick)

        // Track analytics
        onConnectDetailsEvent(
            "Set Schedule Continue",
            "Button Click",
            "Set Schedule Popup Cancel",
            "Set Schedule",
            hashMapOf("description" to "Discard Popup")
        )
    }
}
