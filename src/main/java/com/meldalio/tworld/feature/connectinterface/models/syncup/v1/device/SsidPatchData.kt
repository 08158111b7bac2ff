package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * SSID patch data
 *
 * @param name SSID name
 * @param macAddress Mac address of the SSID
 */
@Parcelize
data class SsidPatchData(
    val name: String = "",
    val macAddress: String? = null,
    val createdDateTime: String = "",
) : Parcelable
