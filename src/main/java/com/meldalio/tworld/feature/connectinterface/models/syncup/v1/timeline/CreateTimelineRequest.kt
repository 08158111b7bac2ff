/*
 * Parcelable payload for creating a timeline. Its start and end times are strings, unlike the Date
 * fields of BaseTimeline.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.timeline

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateTimelineRequest(val thingId: String,
                                 val name: String = "",
                                 val startDateTime: String,
                                 val endDateTime: String) : Parcelable {
}
