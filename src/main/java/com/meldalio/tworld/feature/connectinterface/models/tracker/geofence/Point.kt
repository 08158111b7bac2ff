/*
 * Holds one map coordinate for Gson, with longitude before latitude in the constructor.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

import com.google.gson.annotations.SerializedName

data class Point(
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("latitude")
    val latitude: Double
)
