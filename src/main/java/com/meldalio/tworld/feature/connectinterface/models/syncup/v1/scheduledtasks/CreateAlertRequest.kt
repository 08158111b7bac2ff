/*
 * Parcelable data model for a request that creates a scheduled alert: the request holds Attributes
 * and a Schedule, which in turn holds weekday lists and an Interval; every property is nullable,
 * so any part may be absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledtasks

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateAlertRequest(
    val attributes: Attributes?,
    val enabled: Boolean?,
    val functionToCall: String?,
    val schedule: Schedule?,
    val scheduleType: String?,
) : Parcelable {
    @Parcelize
    data class Attributes(
        val occurrence: String?,
        val placeId: String?,
        val primaryAccountHolderId: String?,
        val sendProfileEmailNotification: String?,
        val sendSmsNotification: String?,
        val thingId: String?,
        val email: String?,
    ) : Parcelable

    @Parcelize
    data class Interval(
        val startDate: String?,
        val interval: Int?,
        val intervalType: String?,
    ) : Parcelable

    /**
     * Weekdays maps each String key to a list of Strings; nothing here requires exactly one of
     * weekdays or interval, so both may be set or both null.
     */
    @Parcelize
    data class Schedule(
        val weekdays: Map<String, List<String>>?,
        val interval: Interval?,
    ) : Parcelable
}
