/*
 * Holds one kids-watch alarm as a record mapped to JSON by Gson. Each property names its JSON key
 * explicitly, so renaming a Kotlin property does not change the key that is read or written.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; a JSON key
 * that is absent keeps its default, which is null or an empty alarmDays list. alarmDays is a
 * SnapshotStateList, so Compose sees each day that is added or removed.
 */
data class KidsWatchAlarm(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("thingId")
    var thingId: String? = null,

    @SerializedName("startDate")
    var startDate: String? = null,

    @SerializedName("startTime")
    var startTime: String? = null,

    @SerializedName("duration")
    var duration: Int? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("snooze")
    var snooze: Boolean? = null,

    @SerializedName("inSchoolMode")
    var inSchoolMode: Boolean? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("active")
    var active: Boolean? = null,

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("alarmDays")
    var alarmDays: SnapshotStateList<String> = SnapshotStateList()
)
