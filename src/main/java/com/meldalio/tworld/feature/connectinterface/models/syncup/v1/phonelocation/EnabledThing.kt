/*
 * Parcelable pair of a thing id and its type string, with the Parcelable code generated by
 * @Parcelize.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.phonelocation

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EnabledThing(
    val thingId: String,
    val thingType: String,
) : Parcelable
