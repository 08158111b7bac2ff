/*
 * Parcelable record that pairs a terms type string with its integer version.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Terms(
    val type: String,
    val version: Int
) : Parcelable
