/*
 * Parcelable record that pairs ids and a name with an optional position and battery level, plus
 * online and sharing flags.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.phonelocation

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreatePhoneLocationResponse(
    val id: String,
    val userId: String,
    val deviceId: String,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val batteryLevel: Int?,
    val isOnline: Boolean,
    val isSharingLocation: Boolean,
    val thingType: String,
) : Parcelable
