package com.meldalio.tworld.hsi.devices.details.schedule

// Opens the time picker dialog with flag true
internal class ShowStartTimePickerLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {
    /**
     * true selects the start-time picker; ShowEndTimePickerLambda sends false.
     */
    override fun invoke() = onEvent(HSIDeviceScheduleBSEvents.ShowTimePickerDialog(true))
}
