/*
 * Boolean callback that ignores its value and always sends OnContinueClick to the event handler.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

internal class OnContinueClickLambda (private val handleAction: Function1<SchoolModeEvent, Unit>) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        handleAction(SchoolModeEvent.OnContinueClick)
    }
}
