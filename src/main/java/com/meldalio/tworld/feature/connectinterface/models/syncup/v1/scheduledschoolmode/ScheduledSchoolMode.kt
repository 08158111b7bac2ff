/*
 * Holds one scheduled school mode entry as a Parcelable value; attributes and schedule are
 * declared non-null, while every other field may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduledSchoolMode(
    val attributes: Attributes,
    val displayName: String?,
    val enabled: Boolean?,
    val functionToCall: String?,
    val id: String?,
    val lastExecuted: String?,
    val primaryAccountHolderId: String?,
    val schedule: Schedule,
    val scheduleType: String?
) : Parcelable
