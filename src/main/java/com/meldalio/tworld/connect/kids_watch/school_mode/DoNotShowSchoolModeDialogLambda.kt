/*
 * Turns a checked value into a DoNotSHowSchoolModeDialog event and hands that event to the event
 * handler.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

internal class DoNotShowSchoolModeDialogLambda (private val handleAction: Function1<SchoolModeEvent, Unit>) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        handleAction(SchoolModeEvent.DoNotSHowSchoolModeDialog(checked))
    }
}
