/*
 * Forwards the dismiss-time-picker-dialog event to the screen callback when called with no
 * arguments.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class DismissTimePickerAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
): () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.DismissTimePickerDialog)
    }
}
