package com.meldalio.tworld.hsi.devices.details.schedule

// Opens the time picker dialog with flag false
internal class ShowEndTimePickerLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : () -> Unit {
    /**
     * false selects the end-time picker; ShowStartTimePickerLambda sends true.
     */
    override fun invoke() = onEvent(HSIDeviceScheduleBSEvents.ShowTimePickerDialog(false))
}
