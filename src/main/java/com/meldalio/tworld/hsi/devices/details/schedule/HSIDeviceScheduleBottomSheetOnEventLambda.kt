/*
 * Turns the view model's onEvent into a plain function value that passes each event through
 * unchanged.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

class HSIDeviceScheduleBottomSheetOnEventLambda(
    private val bsViewModel: HSIDeviceScheduleBSViewModel,
) : (HSIDeviceScheduleBSEvents) -> Unit {
    override fun invoke(event: HSIDeviceScheduleBSEvents) {
        bsViewModel.onEvent(event)
    }
}
