/*
 * Bundles a vehicle's front, side and rear image URLs into one Parcelable value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VehicleImages(val frontImageUrl : String, val sideImageUrl: String,val rearImageUrl: String) :
    Parcelable
