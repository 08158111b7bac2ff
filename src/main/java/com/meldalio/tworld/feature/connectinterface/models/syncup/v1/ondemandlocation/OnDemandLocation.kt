/*
 * Carries one location reading as an immutable Parcelable value; every field is nullable, so any
 * of them may be absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.ondemandlocation

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class OnDemandLocation(
        val accuracy: Int?,
        val altitude: Double?,
        val latitude: Double?,
        val longitude: Double?,
        val address: String?,
        val timestamp: String?
):Parcelable
