/*
 * Reports a tap on the alarm time by sending the time-clicked event to the callback.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class TimeClickAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnAlarmTimeClicked)
    }
}
