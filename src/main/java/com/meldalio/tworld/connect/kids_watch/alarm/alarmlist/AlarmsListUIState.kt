/*
 * Holds alarm list state: a Compose snapshot list of alarms that may be null, a thingId defaulting
 * to empty, loading flags defaulting to false, and a toggle flag defaulting to true.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.alarmlist

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm

data class AlarmsListUIState(
    val alarmsList: SnapshotStateList<KidsWatchAlarm>? = mutableStateListOf(),
    val loading: Boolean = false,
    val thingId: String = "",
    val isAlarmEnableToggle: Boolean = true,
    val isAlarmPauseUnpauseLoading: Boolean = false
)
