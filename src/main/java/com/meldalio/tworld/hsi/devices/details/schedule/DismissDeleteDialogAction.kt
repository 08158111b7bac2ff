/*
 * Wraps the event handler as a no-argument callback that closes the delete confirmation dialog and
 * logs no analytics.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

internal class DismissDeleteDialogAction(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(HSIDeviceScheduleBSEvents.DismissDeleteConfirmationDialog)
    }
}
