/*
 * Adapts an event callback into a no-argument function that sends OnBackConfirmClicked each time
 * it is invoked.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class SyncupAddAlarmsScreenOnBackConfirmed(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnBackConfirmClicked)
    }
}
