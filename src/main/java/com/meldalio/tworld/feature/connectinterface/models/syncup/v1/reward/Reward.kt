/*
 * Parcelable reward record in which only id is guaranteed; type and message may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.reward

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Reward(
        val id: String,
        val type: Type?,
        val message: String?
) : Parcelable
