/*
 * Models the JSON reply that describes a device's location refresh setting. Every field is
 * nullable and defaults to null, so keys missing from the reply stay null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.SerializedName

/**
 * locationRateType is kept as a raw string, not the LocationRateType enum, and the interval
 * arrives in seconds.
 */
data class LocationRefreshIntervalResponse(
        @SerializedName("thingType") var thingType: String? = null,
        @SerializedName("locationRateProfile") var locationRateProfile: String? = null,
        @SerializedName("locationRateType") var locationRateType: String? = null,
        @SerializedName("locationRateValueInSeconds") var locationRateValueInSeconds: Long? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("thingId") var thingId: String? = null,
        @SerializedName("watchType") var watchType: String? = null
)
