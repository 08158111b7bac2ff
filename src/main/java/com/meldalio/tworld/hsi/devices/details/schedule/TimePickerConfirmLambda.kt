/*
 * Packs the picked hour, minute and 24-hour flag, in that order, into
 * ConfirmButtonClickFromTimePickerDialog and sends it through onEvent.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

// TimePicker onConfirm - hour, minute, is24Hour
internal class TimePickerConfirmLambda(
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) : (Int, Int, Boolean) -> Unit {
    override fun invoke(hour: Int, minute: Int, is24Hour: Boolean) = onEvent(
        HSIDeviceScheduleBSEvents.ConfirmButtonClickFromTimePickerDialog(hour, minute, is24Hour)
    )
}
