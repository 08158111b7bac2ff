/*
 * No-argument callback that sends ShowDeleteConfirmationDialog through onEvent on each invocation,
 * leaving dialog state to the handler.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

// Shows the delete confirmation dialog
internal class ShowDeleteConfirmationLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(HSIDeviceScheduleBSEvents.ShowDeleteConfirmationDialog)
}
