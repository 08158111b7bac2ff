/*
 * No-argument callback for the overlapping-schedule dialog's OK action. Each call sends
 * OnOverLappingScheduleRestrictionDialogOKClick through onEvent.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

// OverlappingRestrictionDialog OK
internal class OverlappingRestrictionOkLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(
        HSIDeviceScheduleBSEvents.OnOverLappingScheduleRestrictionDialogOKClick
    )
}
