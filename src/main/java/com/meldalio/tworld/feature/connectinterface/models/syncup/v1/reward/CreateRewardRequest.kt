/*
 * Immutable Parcelable payload giving a reward's type, message text and target thing id, none of
 * them nullable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.reward

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateRewardRequest(
        val type: Type,
        val message: String,
        val thingId: String
) : Parcelable
