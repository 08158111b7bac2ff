/*
 * Parcelable record of one virtual boundary with its identity, place text, centre, radius, zoom
 * and geofence settings, so it can be passed between Android components.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfig
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfigSchedule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import kotlinx.parcelize.Parcelize

@Parcelize
data class VBData(
    val id: String,
    val deviceId: String,
    var name: String?,
    var placeName: String?,
    var address: String?,
    var latLng: LatLng,
    var radius: Double,
    var zoomLevel: Double?,
    val isEnabledForMember: Boolean,
    var edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig?,
    var isSilentMode: Boolean,
    val recurringSchedule: EdgeGeofenceDetectionConfigSchedule?,
    var geofence: GeofenceData,
    val placeDescription: String?
) : Parcelable
