/*
 * Holds one longitude/latitude pair, read by Gson from JSON keys of the same names.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

import com.google.gson.annotations.SerializedName

/**
 * The constructor takes longitude first, then latitude.
 */
data class Coordinates(

    @field:SerializedName("longitude")
    val longitude: Double,

    @field:SerializedName("latitude")
    val latitude: Double
)
