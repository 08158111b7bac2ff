/*
 * Holds one calendar entry as plain strings plus a reminder offset in minutes, and is parcelable
 * so it can pass between Android components.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so missing values come out as empty strings or zero rather than null.
 */
@Parcelize
data class DataItem(
    val notes: String = "",
    val startDateTime: String = "",
    val id: String = "",
    val endDateTime: String = "",
    val title: String = "",
    val type: String = "",
    val userId: String = "",
    val thingId: String = "",
    val formattedAddress: String = "",
    val startReminderOffsetMinutes: Int = 0
) : Parcelable
