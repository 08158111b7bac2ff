/*
 * Packs the hour and minute from the duration picker into an OnDurationSelected event and forwards
 * it to handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class DurationSelectedAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : (Int, Int) -> Unit {

    override fun invoke(selectedHour: Int, selectedMinute: Int) {
        handleAction(ScheduleSchoolEvents.OnDurationSelected(selectedHour, selectedMinute))
    }
}
