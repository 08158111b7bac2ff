/*
 * Weekly schedule holding one nullable range per weekday, Monday through Sunday; a null day has no
 * range.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EdgeGeofenceDetectionConfigSchedule(
    var monday: EdgeGeofenceDetectionConfigScheduleRange?,
    var tuesday: EdgeGeofenceDetectionConfigScheduleRange?,
    var wednesday: EdgeGeofenceDetectionConfigScheduleRange?,
    var thursday: EdgeGeofenceDetectionConfigScheduleRange?,
    var friday: EdgeGeofenceDetectionConfigScheduleRange?,
    var saturday: EdgeGeofenceDetectionConfigScheduleRange?,
    var sunday: EdgeGeofenceDetectionConfigScheduleRange?
) : Parcelable
