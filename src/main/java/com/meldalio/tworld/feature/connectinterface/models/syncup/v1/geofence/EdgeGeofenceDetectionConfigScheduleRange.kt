/*
 * Holds one schedule window as unparsed start and end time strings plus an integer duration; it is
 * Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EdgeGeofenceDetectionConfigScheduleRange(
    var startTime: String,
    var endTime: String,
    var duration: Int
) : Parcelable
