/*
 * Holds the add-alarm screen as one immutable value: the alarm being edited plus its popup,
 * loading, error and time-picker flags.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm

/**
 * As a data class, updates go through copy(), and equality compares all ten fields.
 */
data class SyncupAddAlarmScreenState(
    val isNew: Boolean,
    val isDeletePopupShowing: Boolean,
    val isBackPopupShowing: Boolean,
    val loading: Boolean,
    val showError: Boolean,
    val timePickerDialogData: TimePickerDialogData,
    val alarm: KidsWatchAlarm,
    val isAlarmRepeating: Boolean,
    val isAlarmModified: Boolean,
    val isBackPressed: Boolean
)
