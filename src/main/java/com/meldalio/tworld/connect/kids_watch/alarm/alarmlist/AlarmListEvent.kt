/*
 * Lists the alarm-list screen's events as a sealed hierarchy, so a when over AlarmListEvent can be
 * exhaustive without an else branch.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.alarmlist

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm

sealed class AlarmListEvent {
    data class AlarmListItemClicked(val alarmData: KidsWatchAlarm) : AlarmListEvent()
    /**
     * Carries the toggle's new checked value together with the alarm it applies to.
     */
    data class UpdateAlarm(val isChecked: Boolean, val alarmData: KidsWatchAlarm) :
        AlarmListEvent()

    data class GetAlarmList(val thingId: String) : AlarmListEvent()
    /**
     * Declared as an object because the click carries no data, so one instance serves every
     * dispatch.
     */
    object AddAlarmFABClicked : AlarmListEvent()
}
