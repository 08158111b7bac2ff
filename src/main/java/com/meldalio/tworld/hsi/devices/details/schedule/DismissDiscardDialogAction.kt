/*
 * Wraps the event handler as a no-argument callback that closes the discard changes dialog without
 * logging analytics.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

internal class DismissDiscardDialogAction(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(HSIDeviceScheduleBSEvents.DismissDiscardChangesConfirmationDialog)
    }
}
