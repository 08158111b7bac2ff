/*
 * Reports that the delete popup was dismissed by forwarding a single event to the screen callback.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class DeletePopupDismissAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
): () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnDeletePopupDismissed)
    }
}
