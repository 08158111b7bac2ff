/*
 * Describes one kids watch record as a Kotlin data class whose fields map to JSON through Gson.
 * The two audit timestamps are read and written by ISO8601DateAdapter, while every other field
 * uses Gson's default conversion. Nullable types mark values that may be absent, such as the
 * current device, geofences, tasks or time zone. The data class supplies value equality, hashing
 * and copy.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.task.Task
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AcceptedTerms
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.ChubConsent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals
import java.util.Date

/**
 * Only goals is a var, so it is the one field that can be replaced in place after construction;
 * any other change needs copy. The birthdate field has no adapter, so it follows Gson's default
 * date handling rather than ISO 8601.
 */
data class KidsWatch(
    val avatarOffensive: Boolean,
    val chubConsent: ChubConsent,
    val thingType: String,
    val videoCallEnabled: Boolean,
    val id: String,
    val name: String,
    val currentDevice: Device?,
    val status: Thing.Status,
    val deviceHistory: List<DeviceAssociation>?,
    val avatarUrl: String?,
    @JsonAdapter(ISO8601DateAdapter::class)
    val createdDateTime: Date,
    @JsonAdapter(ISO8601DateAdapter::class)
    val modifiedDateTime: Date,
    val notes: String?,
    val safezone: Boolean,
    val birthdate: Date?,
    val userId: String,
    val gender: String?,
    val relation: String?,
    val locationRateProfile: Kid.LocationRateProfile,
    val locationRateValueInSeconds: Long,
    val locationRateType: Kid.LocationRateType?,
    val watchType: Kid.Type,
    val geofences: List<GeofenceResponse>?,
    var goals: ActivityGoals,
    val enableTrackMode: Boolean,
    val liveLocationRateValue: Long,
    val enableCamera: Boolean,
    val enableSilentMode: Boolean,
    val dailySteps: Int?,
    val dailyTasks: List<Task>?,
    val coppa: AcceptedTerms?,
    val timeZone: String?
)
