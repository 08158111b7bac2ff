/*
 * Lists eight states a drive device can report, with no attached data.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

enum class DashboardDriveStatus {
    PARKED,
    UNPLUGGED,
    OFFLINE,
    TRIP_IN_PROGRESS,
    TOW,
    DEVICE_CLAIMED,
    NEEDS_TELEMETRY,
    NEEDS_PERSONALIZATION

}
