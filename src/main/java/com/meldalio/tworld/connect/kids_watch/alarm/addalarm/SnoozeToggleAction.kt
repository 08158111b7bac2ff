/*
 * Forwards each enabled or disabled value it receives to the screen as a snooze-toggled event.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class SnoozeToggleAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        onEvent(SyncupAddAlarmScreenEvent.OnSnoozeAlarmToggled(isEnabled))
    }
}
