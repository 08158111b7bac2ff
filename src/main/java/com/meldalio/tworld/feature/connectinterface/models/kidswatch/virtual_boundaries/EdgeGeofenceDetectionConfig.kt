/*
 * Groups the edge-detection switch, the silent-mode-inside flag and an optional recurring
 * schedule.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

data class EdgeGeofenceDetectionConfig(
    val enabled: Boolean,
    val insideGeofenceEnablesSilentMode: Boolean,
    val recurringSchedule: RecurringSchedule?
)
