/*
 * Pairs a token string with its expiration, which is kept as an unparsed string, in one parcelable
 * value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserACSToken(
    val token: String,
    val expiration: String
) : Parcelable
