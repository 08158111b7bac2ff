/*
 * Carries one silent schedule as a Parcelable value with nullable fields; active is the only var,
 * so it can change after construction while the rest stay fixed.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SilentScheduleResponse(
    val id: String?,
    val userId: String?,
    val title: String?,
    val thingId: String?,
    val startDate: String?,
    val startTime: String?,
    val duration: Int?,
    val recurringSchedule: RecurringSilentSchedule?,
    val status: String?,
    val product: String?,
    var active: Boolean?
): Parcelable
