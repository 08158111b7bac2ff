/*
 * Response body listing GeofenceResponse entries read from the JSON key geofences; @Keep keeps the
 * class from shrinking.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

@Keep
data class GetKWVirtualBoundaryListResponse(
    @SerializedName("geofences")
    var geofences: ArrayList<GeofenceResponse> = arrayListOf()
)
