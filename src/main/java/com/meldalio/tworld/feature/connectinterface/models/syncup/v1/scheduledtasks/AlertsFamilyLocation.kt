/*
 * Holds one scheduled alert task with nested attributes and schedule, every value nullable,
 * passable between Android components as a Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledtasks

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel write and read code from the constructor properties, in their
 * declared order.
 */
@Parcelize
data class AlertsFamilyLocation(
    val attributes: Attributes?,
    val enabled: Boolean?,
    val functionToCall: String?,
    val id: String?,
    val lastExecuted: String?,
    val primaryAccountHolderId: String?,
    val schedule: Schedule?,
    val scheduleType: String?,
    val status: String?
) : Parcelable {

    /**
     * The notification flags are strings, not booleans, so callers compare text.
     */
    @Parcelize
    data class Attributes(
        val email: String?,
        val occurrence: String?,
        val primaryAccountHolderId: String?,
        val sendProfileEmailNotification: String?,
        val sendSmsNotification: String?,
        val sendCustomEmailNotification: String?,
        val thingId: String?,
        val lineId: String?,
        val placeId: String?
    ) : Parcelable

    /**
     * Schedule and Attributes must stay Parcelable because the outer class's generated parcel code
     * writes them as fields.
     */
    @Parcelize
    data class Schedule(
        val weekdays: Map<String, List<String>>?,
        val startDate: String?,
        val interval: Int?,
        val intervalType: String?
    ) : Parcelable
}
