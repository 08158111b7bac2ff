/*
 * Adapts the time picker's three-argument confirm callback into a single screen event. The chosen
 * hour, minute and 24-hour flag are passed through unchanged, only renamed to the event's fields.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class ConfirmTimePickerAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : (Int, Int, Boolean) -> Unit {
    override fun invoke(selectedHour: Int, selectedMinute: Int, is24HourFormat: Boolean) {
        onEvent(
            SyncupAddAlarmScreenEvent.ConfirmButtonClickFromTimePickerDialog(
                selHour = selectedHour,
                selMin = selectedMinute,
                is24HourFormat = is24HourFormat,
            )
        )
    }
}
