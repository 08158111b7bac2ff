/*
 * Outcome of checking the school form: OK, or which rule failed.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

enum class ValidationState {
    OK,
    EMPTY_SCHOOL_NAME,
    NO_WEEKDAY_SELECTED,
    SELECTED_DATE_LAPSED,
    SELECTED_TIME_LAPSED
}
