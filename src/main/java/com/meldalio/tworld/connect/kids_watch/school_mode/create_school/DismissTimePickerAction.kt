/*
 * Wraps handleAction as a no-argument callback that always emits the DismissTimePicker event.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class DismissTimePickerAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        handleAction(ScheduleSchoolEvents.DismissTimePicker)
    }
}
