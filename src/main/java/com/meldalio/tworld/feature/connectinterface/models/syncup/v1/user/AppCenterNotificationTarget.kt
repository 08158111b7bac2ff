/*
 * Parcelable value naming a target type, its device strings and a token platform.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppCenterNotificationTarget(
    val type: String,
    val devices: List<String>,
    val tokenPlatform: String
) : Parcelable
