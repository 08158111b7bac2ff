/*
 * Carries a place's name, address and coordinates; address defaults to null when a caller omits
 * it.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.place

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlaceRequest(
        val name: String?,
        val address: String? = null,
        val latitude: Double?,
        val longitude: Double?
) : Parcelable
