/*
 * Holds one synced alarm as an Android Parcelable; most fields are nullable, and active is the
 * only one that can be changed after construction.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.alarm

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Alarm(
    val id: String,
    val title: String?,
    val thingId: String?,
    val startDate: String?,
    val startTime: String?,
    val duration: Int?,
    val repeatingSchedule: RepeatingSchedule?,
    val snooze: Boolean,
    val inSchoolMode: Boolean,
    val status: String?,
    var active: Boolean?
): Parcelable
