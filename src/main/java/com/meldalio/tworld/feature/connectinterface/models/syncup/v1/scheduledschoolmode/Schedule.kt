/*
 * Parcelable schedule record: local start time, time zone, duration in minutes and weekday names,
 * all nullable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Schedule(
    val durationInMinutes : Int?,
    val localStartTime : String?,
    val olsenTimeZone: String?,
    val weekdays: List<String>?
) : Parcelable
