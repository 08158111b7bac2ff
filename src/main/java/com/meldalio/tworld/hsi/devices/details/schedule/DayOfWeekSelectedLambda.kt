/*
 * Binds one day index so a chip click reports OnDayOfWeekSelected for that index through onEvent.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

// DayList - onDayOfWeekSelected(index)
internal class DayOfWeekSelectedLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() = onEvent(HSIDeviceScheduleBSEvents.OnDayOfWeekSelected(index))
}
