/*
 * Forwards the delete-confirm-clicked event to the screen's event callback when invoked without
 * arguments.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class DeleteConfirmAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnDeleteConfirmClicked)
    }
}
