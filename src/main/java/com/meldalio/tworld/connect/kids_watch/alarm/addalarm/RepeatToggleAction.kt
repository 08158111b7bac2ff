/*
 * Forwards each on or off value of the repeat toggle to the screen as a repeat-toggled event.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class RepeatToggleAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        onEvent(SyncupAddAlarmScreenEvent.OnRepeatAlarmToggled(isEnabled))
    }
}
