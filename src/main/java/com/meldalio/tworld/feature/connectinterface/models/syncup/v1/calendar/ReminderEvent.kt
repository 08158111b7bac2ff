/*
 * Describes a reminder event, parcelable for passing between Android components.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Title, start time and thing id are required; id, end time and the Long reminder offset default
 * to null.
 */
@Parcelize
data class ReminderEvent(
    val id: String? = null,
    val title: String,
    val type: CalendarEventType,
    val category: String?,
    val startDateTime: String,
    val endDateTime: String? = null,
    val startReminderOffsetMinutes: Long?  = null,
    val thingId: String,
    val notes: String = ""
) : Parcelable
