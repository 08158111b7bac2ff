package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * @param thingId thing Id
 */
@Parcelize
data class SoundSettingsResponse(
    val thingId: String,
    val deviceId: String?,
    val productId: String?,
    val sound: Boolean?
) : Parcelable
