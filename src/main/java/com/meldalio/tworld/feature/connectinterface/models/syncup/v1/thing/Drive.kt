/*
 * Models one vehicle-tracking Thing of the drive type, as read from JSON by Gson and passed
 * between Android components as a Parcelable. The two timestamps are read through
 * ISO8601DateAdapter, and most telemetry values come paired with a has-flag that tells whether
 * that value is present. Only address and locationHistory can be reassigned after construction.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationHistory

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Drive(
        override val id: String,
        override val name: String,
        override val currentDevice: Device?,
        override val status: Status,
        override val deviceHistory: MutableList<DeviceAssociation>?,
        override val avatarUrl: String?,
        @JsonAdapter(ISO8601DateAdapter::class)
        override val createdDateTime: Date, // iso8601 date
        @JsonAdapter(ISO8601DateAdapter::class)
        override val modifiedDateTime: Date, // iso8601 date
        override val notes: String?,
        override val safezone: Boolean,
        val thingId: String,
        val avatarName: String,
        val thingName: String,
        val onboardStatus: String,
        val vehicleImages: VehicleImages,
        val deviceId: String,
        val vehicleId: Long,
        val flags: List<Int>,
        val latitude: Double,
        val hasLatitude: Boolean,
        val longitude: Double,
        val hasLongitude: Boolean,
        var address: String,
        val hasAddress: Boolean,
        val lastUpdatedAt: Long,
        val hasLastUpdatedAt: Boolean,
        val vehicleStatus: String,
        val hasVehicleStatus: Boolean,
        val fuelLevelStatus: String,
        val hasFuelLevelStatus: Boolean,
        val batteryStatus: String,
        val hasBatteryStatus: Boolean,
        val engineHealthStatus: String,
        val hasEngineHealthStatus: Boolean,
        var locationHistory: LocationHistory?,
        val radius: Int?,
        val hardwareId: String,
        val hasBatteryLevel: Boolean,
        val batteryLevel: Int
) : Thing(), Parcelable {

    // Fixed per class rather than carried in data: a getter with no backing field, so neither the
    // parcel, which holds only constructor properties, nor Gson holds it.
    override val thingType get() = Type.DRIVE

    // Builds a new LatLng on every read, without consulting hasLatitude or hasLongitude. LatLng
    // clamps latitude to -90..90 and wraps longitude, so a longitude of 190 comes back as -170.
    val latLng: LatLng
        get() = LatLng(latitude, longitude)
}
