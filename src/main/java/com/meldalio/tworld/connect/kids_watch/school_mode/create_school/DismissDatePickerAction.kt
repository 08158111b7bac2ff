/*
 * Adapts the date picker's dismiss callback into a DismissDatePicker event passed to handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class DismissDatePickerAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        handleAction(ScheduleSchoolEvents.DismissDatePicker)
    }
}
