/*
 * Each invocation builds a new OnSelectEndTimeClicked event and passes it to handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class SelectEndTimeAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        handleAction(ScheduleSchoolEvents.OnSelectEndTimeClicked())
    }
}
