/*
 * Holds one circular virtual boundary: its centre and radius, names and address, map zoom level,
 * detection and schedule settings, and the geofence record it belongs to. Being Parcelable, it can
 * be passed between Android components.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfig
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfigSchedule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import kotlinx.parcelize.Parcelize

/**
 * Fields declared var can be reassigned on an instance; the identifiers, member flag and detection
 * settings cannot.
 */
@Parcelize
data class TrackerVBData(
    val id: String,
    val deviceId: String,
    var name: String?,
    var placeName: String?,
    var address: String?,
    var latLng: LatLng,
    var radius: Double,
    var zoomLevel: Double?,
    val isEnabledForMember: Boolean,
    val edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig?,
    val isSilentMode: Boolean,
    val recurringSchedule: EdgeGeofenceDetectionConfigSchedule?,
    var geofence: GeofenceData,
) : Parcelable
