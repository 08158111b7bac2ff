/*
 * Holds a geofence's parcelable geometry, where shape is required and geometry, point and radius
 * may each be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GeofenceData(
    var geometry: Geometry?,
    var point: Coordinate?,
    var radius: Double?,
    var shape: Shape
) : Parcelable
