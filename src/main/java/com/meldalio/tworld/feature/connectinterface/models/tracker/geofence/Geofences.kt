/*
 * Holds one geofence record as Gson reads it from JSON. Each property's @SerializedName key equals
 * its name, so renaming a Kotlin property leaves the JSON key unchanged. The record groups ids,
 * the Geofence shape, the targeted devices and things, per-device state objects, and timestamps
 * kept as raw strings.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.DeviceGeofenceStates
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries.DeviceGeofenceStatesInfo
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfig

/**
 * Only the last four of the twenty properties are nullable. Gson fills fields by reflection
 * without Kotlin's null checks, so a missing JSON key can still leave a non-null property null.
 * Data-class equality and copy use all twenty properties.
 */
data class Geofences(

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("product")
    val product: String,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("partnerId")
    val partnerId: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("geofence")
    val geofence: Geofence,

    @SerializedName("deviceIds")
    val deviceIds: List<String>,

    @SerializedName("allThings")
    val allThings: Boolean,

    @SerializedName("thingIds")
    val thingIds: List<String>,

    @SerializedName("timeZone")
    val timeZone: String,

    @SerializedName("deviceGeofenceStates")
    val deviceGeofenceStates: DeviceGeofenceStates,

    @SerializedName("deviceGeofenceStatesInfo")
    val deviceGeofenceStatesInfo: DeviceGeofenceStatesInfo,

    @SerializedName("createdDateTime")
    val createdDateTime: String,

    @SerializedName("modifiedDateTime")
    val modifiedDateTime: String,

    @SerializedName("active")
    val active: Boolean,

    @SerializedName("placeDisplayZoomLevel")
    val placeDisplayZoomLevel: String?,

    @SerializedName("placeName")
    val placeName: String?,

    @SerializedName("placeDescription")
    val placeDescription: String?,

    @SerializedName("edgeGeofenceDetectionConfig")
    val edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig?
)
