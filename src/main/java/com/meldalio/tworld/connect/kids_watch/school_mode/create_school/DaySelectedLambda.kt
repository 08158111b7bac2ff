/*
 * Binds one day string to a callback that takes no arguments; each call reports that day through
 * handleAction as an OnDaySelected event.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class DaySelectedLambda(
    private val handleAction: (ScheduleSchoolEvents) -> Unit,
    private val day: String
) : Function0<Unit> {
    @Override
    override fun invoke() {
        handleAction.invoke(
            ScheduleSchoolEvents.OnDaySelected(
                selectedDay = day
            )

        )
    }
}
