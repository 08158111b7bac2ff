/*
 * Holds a parcelable, mutable list of coordinates, which defaults to empty.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Geometry(val coordinates: MutableList<Coordinate> = ArrayList()) : Parcelable
