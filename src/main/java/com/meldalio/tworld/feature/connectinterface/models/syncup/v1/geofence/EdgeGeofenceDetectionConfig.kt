/*
 * Mutable, Parcelable geofence-detection settings: an enabled flag, the
 * insideGeofenceEnablesSilentMode flag and a nullable weekly schedule.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EdgeGeofenceDetectionConfig(
    var enabled: Boolean,
    var insideGeofenceEnablesSilentMode: Boolean,
    var recurringSchedule: EdgeGeofenceDetectionConfigSchedule?
) : Parcelable
