package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleDays

/**
 * Reads the state captured at construction, so it must be rebuilt when alarmDays change, or the
 * toggle uses stale days.
 */
internal class DayToggleAction(
    private val state: SyncupAddAlarmScreenState,
    private val day: ScheduleDays,
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The day becomes selected when it is not yet part of the alarm's days
        val isSelected = !state.alarm.alarmDays.contains(day.value)
        // For example, a day already in alarmDays sends isSelected = false.
        onEvent(
            SyncupAddAlarmScreenEvent.OnAlarmDaysModified(
                alarmDay = day,
                isSelected = isSelected
            )
        )
    }
}
