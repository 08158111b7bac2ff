/*
 * Names two schedule kinds, repeating and one-time, each with a string value.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

enum class ScheduleSchoolType(val value: String) {
    REPEAT("Repeat"),
    ONE_TIME("One-time")
}
