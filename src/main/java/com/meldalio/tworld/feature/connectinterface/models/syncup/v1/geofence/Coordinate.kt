/*
 * Parcelable geofence point whose mutable, nullable fields default to 0.0 rather than null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Coordinate(var longitude: Double? = 0.0,
                      var latitude: Double? = 0.0) : Parcelable
