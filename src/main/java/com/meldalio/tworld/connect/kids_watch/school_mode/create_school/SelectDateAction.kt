/*
 * Emits a fresh OnSelectDateClicked event to handleAction on every invocation, taking no
 * arguments.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class SelectDateAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        handleAction(ScheduleSchoolEvents.OnSelectDateClicked())
    }
}
