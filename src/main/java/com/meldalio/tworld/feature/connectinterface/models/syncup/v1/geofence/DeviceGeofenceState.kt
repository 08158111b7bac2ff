package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

/**
 * Defines inside/outside state of geofence.
 */
enum class DeviceGeofenceState {
    /**
     * Reordering these constants changes their ordinal values.
     */
    INSIDE,
    OUTSIDE,
    EXITING,
    ENTERING,
    UNKNOWN
}
