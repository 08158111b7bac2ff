/*
 * Describes a place by identifiers, name, address and coordinates; every field is nullable, so
 * readers must handle absent values.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.place

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Place(
        val id: String?,
        val primaryAccountHolderId: String?,
        val name: String?,
        val address: String?,
        val latitude: Double?,
        val longitude: Double?
) : Parcelable
