/*
 * Top-level response whose "geofences" array is parsed into Geofences items; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetTrackerVBListResponse(

    @SerializedName("geofences")
    val geofences: List<Geofences>
)
