/*
 * Holds one synced thing's record as an immutable value that Android can pass between components,
 * with nested enums limiting its status, kind and location-rate fields. Parcelize generates the
 * Parcelable code from the constructor properties, and the data class supplies equality and copy
 * over all of them. Properties with a null default may be left out when constructing; all others
 * must be supplied.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads every constructor property, so any newly added property must be of a
 * type it can parcel.
 */
@Parcelize
data class AllThing(
    val id: String,
    val name: String,
    val currentDevice: Device?,
    val status: Status,
    val deviceHistory: List<DeviceAssociation>?,
    val avatarUrl: String?,
    val createdDateTime: Date,
    val modifiedDateTime: Date,
    val notes: String?,
    val safezone: Boolean,
    val thingType: Type,
    val geofences: List<GeofenceResponse>?,
    val trackerType: TrackerType?,
    val localAvatarImageName: String? = null,
    val thingTypeDisplayName: String? = null,
    val locationRateProfile: LocationRateProfile?,
    val locationRateValueInSeconds: Long,
    val locationRateType: LocationRateType? = null,
    val enableLightSensor: Boolean,
    val enableTrackMode: Boolean,
    val liveLocationRateValue: Long,
    val preferences: Preferences? = null,
    val locationHistory: LocationHistory? = null,
    val sosMode: SosMode? = null
) : Parcelable {

    /**
     * Not nullable in the class, so every instance carries one of these four values.
     */
    enum class Status {
        ACTIVE, INACTIVE, ARCHIVED, DELETED
    }

    /**
     * Held in thingType, which is required, unlike the nullable trackerType beside it.
     */
    enum class Type {
        PET, TRACKER, WATCH, PHONE, PHONE_LOCATION
    }

    enum class TrackerType {
        TAG, OTHER
    }

    /**
     * Kept in the nullable locationRateProfile, so null is a fourth possible state alongside these
     * three.
     */
    enum class LocationRateProfile {
        PREDEFINED, CUSTOM, DEFAULT
    }

    /**
     * Kept in locationRateType, which defaults to null when a caller leaves it out.
     */
    enum class LocationRateType {
        OTHER, BACKPACK, LUNCH_BOX, BICYCLE, LUGGAGE, GYM_BAG, BRIEFCASE, PET, VEHICLE
    }

}
