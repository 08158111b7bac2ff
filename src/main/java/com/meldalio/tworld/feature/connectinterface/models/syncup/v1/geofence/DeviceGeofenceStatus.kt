package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

/**
 * Contains geofence information of a device.
 *
 * @property deviceId Id of the device.
 * @property deviceInside Inside/outside state of geofence.
 * @property geofenceId Geofence id of geofence.
 */
data class DeviceGeofenceStatus (
    var deviceId: String,
    var deviceInside: Boolean,
    var geofenceId: String
)
