/*
 * No-argument callback that sends DismissOverLappingScheduleRestrictionDialog through onEvent each
 * time it is invoked, with no payload.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

// Dismisses the overlapping schedule restriction dialog
internal class DismissOverlappingRestrictionLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(
        HSIDeviceScheduleBSEvents.DismissOverLappingScheduleRestrictionDialog
    )
}
