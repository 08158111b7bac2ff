/*
 * Parcelable bundle of one thing's activity, call-log and SMS-log highlights, along with the
 * thing's creation date, thing ID and user ID. Every field may be null, and toString prints all
 * six fields by name.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class Highlight(
    val activityHighlights: ActivityHighlights?,
    val callLogHighlights: CallLogHighlights?,
    val smsLogHighlights: SmsLogHighlights?,
    val thingCreationDate: Date?,
    val thingId: String?,
    val userId: String?
) : Parcelable {
    override fun toString(): String {
        return "Highlight(activityHighlights=$activityHighlights, callLogHighlights=$callLogHighlights, " +
                "smsLogHighlights=$smsLogHighlights, thingCreationDate=$thingCreationDate, thingId=$thingId, userId=$userId)"
    }
}
