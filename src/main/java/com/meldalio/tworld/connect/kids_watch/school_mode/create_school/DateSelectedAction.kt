package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import java.time.LocalDate

internal class DateSelectedAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : (String) -> Unit {

    /**
     * Expects an ISO yyyy-MM-dd string; other input makes LocalDate.parse throw.
     */
    override fun invoke(date: String) {
        // The event gets the same date as the one passed in.
        val timestamp = LocalDate.parse(date)
        handleAction(ScheduleSchoolEvents.OnDateSelected(timestamp.toString()))
    }
}
