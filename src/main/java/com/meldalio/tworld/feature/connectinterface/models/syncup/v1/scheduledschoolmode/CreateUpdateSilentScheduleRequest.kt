/*
 * Parcelable payload for creating or updating a silent schedule. It carries the same fields as the
 * create request, plus schedule, id and user identifiers and a product. Every field here is
 * nullable, including active, so callers may leave out whatever an update does not change.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateUpdateSilentScheduleRequest(
        val scheduleId: String?,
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
        val active: Boolean?
) : Parcelable
