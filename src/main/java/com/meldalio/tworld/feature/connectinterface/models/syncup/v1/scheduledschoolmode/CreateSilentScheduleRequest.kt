/*
 * Immutable Parcelable payload for creating a silent schedule: a title, thing, start date and
 * time, duration, optional recurrence and status. Every field may be null except active, which
 * must always be given.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateSilentScheduleRequest(
        val title: String?,
        val thingId: String?,
        val startDate: String?,
        val startTime: String?,
        val duration: Int?,
        val recurringSchedule: RecurringSilentSchedule?,
        val status: String?,
        val active: Boolean
) : Parcelable
