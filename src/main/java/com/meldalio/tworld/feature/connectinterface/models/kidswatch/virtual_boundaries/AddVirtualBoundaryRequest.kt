/*
 * Bundles what is needed to add one virtual boundary.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

import androidx.annotation.Keep
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfig

@Keep
data class AddVirtualBoundaryRequest(
        val active: Boolean,
        val deviceIds: List<String>,
        val edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig?,
        val geofence: GeofenceX?,
        val name: String,
        val status: String,
        val placeDescription: String?
)
