/*
 * Forwards the hour and minutes it receives, unchanged and in that order, inside an
 * OnDurationCleared event to handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class DurationClearedAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : (Int, Int) -> Unit {

    override fun invoke(selectedHour: Int, selectedMinutes: Int) {
        handleAction(ScheduleSchoolEvents.OnDurationCleared(selectedHour, selectedMinutes))
    }
}
