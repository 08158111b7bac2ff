/*
 * Holds one parcelable cell tower reading. The tower ID, area and network codes are kept as
 * strings, beside an integer signal strength.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Scan(
        val cellTowerId: String,
        val locationAreaCode: String,
        val mobileCountryCode: String,
        val mobileNetworkCode: String,
        val signalStrength: Int
) : Parcelable
