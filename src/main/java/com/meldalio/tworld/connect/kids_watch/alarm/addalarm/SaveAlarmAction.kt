/*
 * Sends the save-new-alarm-clicked event to the screen callback when invoked as a click handler.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class SaveAlarmAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
): () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnSaveNewAlarmClicked)
    }
}
