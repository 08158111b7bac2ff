/*
 * Carries the fields for creating an alarm: it has no id, and title, thingId, startTime and
 * duration are required here, unlike in Alarm.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.alarm

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * inSchoolMode may be null here but is required in Alarm.
 */
@Parcelize
data class CreateAlarmRequest(
    val title: String,
    val thingId: String,
    val startDate: String?,
    val startTime: String,
    val duration: Int,
    val repeatingSchedule: RepeatingSchedule?,
    val snooze: Boolean,
    val inSchoolMode: Boolean?,
    val status: String?
): Parcelable
