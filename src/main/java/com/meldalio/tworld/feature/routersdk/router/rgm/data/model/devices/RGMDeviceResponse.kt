/*
 * Models one device entry as Gson reads it from JSON, including its connection state and optional
 * access schedule. Every field is nullable and defaults to null, so missing keys leave nulls.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices

import com.google.gson.annotations.SerializedName

/**
 * isStale and the time fields stay raw strings for callers to parse. Gson reads a state value
 * other than the two enum names as null.
 */
data class RGMDeviceResponse(
    @SerializedName("chServiceId") val chServiceId: String? = null,
    @SerializedName("connectedSSID") val connectedSSID: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("ipAddress") val ipAddress: String? = null,
    @SerializedName("isStale") val isStale: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("lastRefreshedAt") val lastRefreshedAt: String? = null,
    @SerializedName("macAddress") val macAddress: String? = null,
    @SerializedName("signalStrength") val signalStrength: Int? = null,
    @SerializedName("state") val state: RGMDeviceConnectivity? = null,
    @SerializedName("schedule") val schedule: RGMSchedule? = null,
    @SerializedName("lastConnected") val lastConnected : String? = null,
    @SerializedName("connectedMeshSerialNumber") val connectedMeshSerialNumber : String? = null,
)
