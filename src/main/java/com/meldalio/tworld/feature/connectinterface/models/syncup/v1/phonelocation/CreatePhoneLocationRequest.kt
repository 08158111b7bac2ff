/*
 * Carries a name and device id, and @Parcelize generates the Parcelable code so Android can pass
 * it in bundles.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.phonelocation

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreatePhoneLocationRequest(
    val name: String,
    val deviceId: String
) : Parcelable
