/*
 * Bundles a device ID and an msisdn string into one parcelable value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoCallInitiationRequest(
    val deviceId: String,
    val msisdn: String
) : Parcelable
