/*
 * Records the time a location permission was accepted; type defaults to the fixed string
 * LOCATION_PERMISSION.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationPermission(
        val type: String = "LOCATION_PERMISSION",
        val acceptedDateTime: Long
) : Parcelable {

}
