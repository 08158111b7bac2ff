/*
 * Pairs longitude and latitude as Float values in a parcelable object for passing between Android
 * components.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Location(

        val longitude: Float,
        val latitude: Float

) : Parcelable {

}
