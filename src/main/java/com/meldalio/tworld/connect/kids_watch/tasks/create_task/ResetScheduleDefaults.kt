/*
 * Resets the schedule section to defaults: schedule off, a one-time run starting today five
 * minutes from now, no end time and reminders on.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

internal class ResetScheduleDefaults(
    private val viewModel: TasksSharedViewModel,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState): TaskUIState {
        val today = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        val timeNow = DateTimeUtils.getTimeInFiveMinutes()

        // The weekday list is cleared in place rather than replaced, so the same list object is
        // carried into the returned copy.
        state.selectedWeekDaysList.clear()
        return state.copy(
            addSchedule = false,
            selectedScheduleType = ScheduleType.ONE_TIME,
            selectedStartDate = today,
            selectedStartTime = timeNow,
            optionalEndTime = "",
            sendReminder = true,
        )
    }
}
