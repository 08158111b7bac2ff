/*
 * Models a tracker as an immutable value that Gson fills from JSON and @Parcelize can pass between
 * Android components as a Parcelable. The two timestamps are read through ISO8601DateAdapter. The
 * class overrides the shared fields from Thing and adds tracker-only settings such as the location
 * rate, light sensor, track mode, SOS mode and geofences.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.AlternateUser
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.TrackerCoppa
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Only the properties declared in this constructor are written to and read back from the parcel.
 * The nullable ones that have defaults may be left out when building an instance in code, while
 * all the others must be passed.
 */
@Parcelize
data class Tracker(
    override val id: String,
    override val name: String,
    override val status: Thing.Status,
    override val safezone: Boolean,
    override val currentDevice: Device? = null,
    override val deviceHistory: List<DeviceAssociation>? = null,
    override val avatarUrl: String?,
    @JsonAdapter(ISO8601DateAdapter::class) override val createdDateTime: Date,
    @JsonAdapter(ISO8601DateAdapter::class) override val modifiedDateTime: Date,
    override val notes: String? = null,
    val geofences: List<GeofenceResponse>?,
    val trackerType: Type,
    val localAvatarImageName: String? = null,
    val thingTypeDisplayName: String? = null,
    val locationRateProfile: LocationRateProfile,
    val locationRateValueInSeconds: Long,
    val locationRateType: LocationRateType? = null,
    val enableLightSensor: Boolean,
    val enableTrackMode: Boolean,
    val liveLocationRateValue: Long,
    val preferences: Preferences? = null,
    val locationHistory: LocationHistory? = null,
    val sosMode: SosMode? = null,
    val alternateUser: AlternateUser?,
    val trackerCoppa: TrackerCoppa?
) : Thing(), Parcelable {

    /**
     * A getter with no backing field, so neither the parcel nor Gson holds it; after JSON parsing
     * or unparcelling it always reads TRACKER.
     */
    override val thingType: Thing.Type get() = Thing.Type.TRACKER


    /**
     * The kind of tracker, held in trackerType; it is separate from the inherited thingType, which
     * is always TRACKER.
     */
    enum class Type {
        TAG,
        OTHER
    }

    /**
     * Gson matches JSON strings to these constants by their exact names, so a renamed constant no
     * longer parses from older payloads.
     */
    enum class LocationRateProfile {
        PREDEFINED,
        CUSTOM,
        DEFAULT
    }

    /**
     * Stored in the optional locationRateType; it is null when it is not passed in code.
     */
    enum class LocationRateType {
        OTHER,
        BACKPACK,
        LUNCH_BOX,
        BICYCLE,
        LUGGAGE,
        GYM_BAG,
        BRIEFCASE,
        PET,
        VEHICLE
    }
}
