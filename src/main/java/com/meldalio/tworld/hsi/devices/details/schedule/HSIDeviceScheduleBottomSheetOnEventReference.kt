/*
 * The same adapter written as an expression body: each event goes straight to the receiver's
 * onEvent.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

class HSIDeviceScheduleBottomSheetOnEventReference(
    private val receiver: HSIDeviceScheduleBSViewModel,
) : (HSIDeviceScheduleBSEvents) -> Unit {
    override fun invoke(event: HSIDeviceScheduleBSEvents) =
        receiver.onEvent(event)
}
