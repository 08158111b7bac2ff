/*
 * Carries a code, status and expiry time as one Parcelable value that can pass between Android
 * components.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.syuncup_user

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GenerateOTPResponse(
    val code: String,
    val status: String,
    val expiryTime: String
):Parcelable
