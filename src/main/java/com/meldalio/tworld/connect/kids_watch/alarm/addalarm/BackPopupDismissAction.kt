/*
 * Wraps the screen's event callback as a no-argument function that reports the back popup was
 * dismissed.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class BackPopupDismissAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnBackPopupDismissed)
    }
}
