package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

/**
 * Week days of a recurring school schedule, declared from Sunday. selectedWeekDaysList holds
 * these values, and the day circles show their first character.
 */
enum class ScheduleSchoolDays(val value: String) {
    SUNDAY("Sun"),
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat")
}
