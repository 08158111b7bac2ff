/*
 * Holds one Thing whose type is always WATCH, in a form that Gson fills from JSON and that
 * @Parcelize writes to and reads from a Parcel. Only createdDateTime and modifiedDateTime are read
 * through ISO8601DateAdapter; birthdate carries no such annotation.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.task.Task
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * Parcelize generates the parcel code from the constructor properties in order, so adding,
 * removing or reordering one changes the parcel layout, and each property type must be one
 * Parcelize can write.
 */
@Parcelize
data class Kid(
    override val id: String,
    override val name: String,
    override val currentDevice: Device?,
    override val status: Thing.Status,
    override val deviceHistory: List<DeviceAssociation>?,
    override val avatarUrl: String?,
    @JsonAdapter(ISO8601DateAdapter::class)
    override val createdDateTime: Date,
    @JsonAdapter(ISO8601DateAdapter::class)
    override val modifiedDateTime: Date,
    override val notes: String?,
    override val safezone: Boolean,
    val birthdate: Date?,
    val userId: String,
    val gender: String?,
    val relation: String?,
    val locationRateProfile: LocationRateProfile,
    val locationRateValueInSeconds: Long,
    val locationRateType: LocationRateType?,
    val watchType: Type,
    val geofences: List<GeofenceResponse>?,
    val goals: ActivityGoals,
    val enableTrackMode: Boolean,
    val liveLocationRateValue: Long,
    val enableCamera: Boolean,
    val enableSilentMode: Boolean,
    val dailySteps: Int?,
    val dailyTasks: List<Task>?,
    val coppa: AcceptedTerms?,
    val timeZone: String?
) : Thing(), Parcelable {
    /**
     * A getter with no backing field, so it is left out of the parcel and Gson neither reads nor
     * writes it; it is always WATCH.
     */
    override val thingType: Thing.Type get() = Thing.Type.WATCH

    /**
     * Without SerializedName, Gson matches these constants by their exact names, so renaming one
     * changes which JSON string it accepts.
     */
    enum class LocationRateProfile {
        PREDEFINED,
        CUSTOM
    }

    /**
     * Gson yields null for a string matching no constant, which the nullable locationRateType
     * field can hold.
     */
    enum class LocationRateType {
        RATE_15M,
        RATE_30M,
        RATE_1H,
        RATE_2H,
        RATE_4H,
        OTHER
    }

    /**
     * CHILD is the only constant, so it is the only value watchType can match by name.
     */
    enum class Type {
        CHILD
    }
}
