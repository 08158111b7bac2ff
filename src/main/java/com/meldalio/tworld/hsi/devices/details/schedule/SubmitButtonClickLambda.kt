/*
 * No-argument callback that sends SubmitButtonClick through onEvent each time it is invoked.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

// Submit button click
internal class SubmitButtonClickLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(HSIDeviceScheduleBSEvents.SubmitButtonClick)
}
