/*
 * Wraps the JSON "coordinates" array as a list of Coordinates.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("coordinates") val coordinates: List<Coordinates>
)
