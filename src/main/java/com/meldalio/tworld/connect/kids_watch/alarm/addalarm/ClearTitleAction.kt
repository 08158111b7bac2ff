/*
 * Clears the alarm title by sending a title-modified event with an empty title when invoked.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

internal class ClearTitleAction(
    private val onEvent: (SyncupAddAlarmScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(SyncupAddAlarmScreenEvent.OnAlarmTitleModified(title = ""))
    }
}
