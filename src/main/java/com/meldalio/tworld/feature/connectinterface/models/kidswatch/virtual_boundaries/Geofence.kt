/*
 * Describes one geofence record: id, name and active flag are required, while the owner, device,
 * thing, timing and display fields may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

import androidx.annotation.Keep

@Keep
data class Geofence(
    var active: Boolean,
    val allThings: Boolean,
    val createdDateTime: String?,
    val deviceGeofenceStates: DeviceGeofenceStates?,
    val deviceGeofenceStatesInfo: DeviceGeofenceStatesInfo?,
    val deviceIds: List<String>?,
    val edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig?,
    val geofence: GeofenceX?,
    val id: String,
    val modifiedDateTime: String?,
    val name: String,
    val partnerId: String?,
    val product: String?,
    val status: String?,
    val thingIds: List<String>?,
    val timeZone: String?,
    val userId: String?,
    val placeDisplayZoomLevel: Double?,
    val placeDescription: String?
)
