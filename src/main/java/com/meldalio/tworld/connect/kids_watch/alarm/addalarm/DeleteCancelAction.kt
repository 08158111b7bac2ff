/*
 * When invoked with no arguments, forwards the delete-cancel-clicked event to the screen's event
 * callback.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class DeleteCancelAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnDeleteCancelClicked)
    }
}
