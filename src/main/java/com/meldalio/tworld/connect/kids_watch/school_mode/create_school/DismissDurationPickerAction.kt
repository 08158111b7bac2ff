/*
 * Turns a no-argument dismiss callback into an OnDismissDurationPickerDialog event and forwards it
 * to handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class DismissDurationPickerAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        handleAction(ScheduleSchoolEvents.OnDismissDurationPickerDialog)
    }
}
