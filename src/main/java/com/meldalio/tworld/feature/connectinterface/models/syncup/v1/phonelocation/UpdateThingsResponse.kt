/*
 * Holds one location record with coordinates, altitude, radius, speed, identifiers, address text,
 * a map zoom level and its enabled things.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.phonelocation

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so EnabledThing must be Parcelable too.
 */
@Parcelize
data class UpdateThingsResponse(
    val latitude: Double,
    val longitude: Double,
    val altitude: Long,
    val radius: Long,
    val speed: Long,
    val id: String,
    val groupId: String,
    val name: String,
    val address: String,
    val addressName: String,
    val displayZoomLevel: Double,
    val enabledThings: List<EnabledThing>
) : Parcelable
