/*
 * Parcelable request to create a scheduled task. Schedule is its only required field, and every
 * other field may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateScheduledTaskRequest(
    val primaryAccountHolderId: String?,
    val scheduleType: String?,
    val schedule: Schedule,
    val enabled: Boolean?,
    val attributes: Attributes?,
    val functionToCall: String?,
    val displayName: String?
) : Parcelable
