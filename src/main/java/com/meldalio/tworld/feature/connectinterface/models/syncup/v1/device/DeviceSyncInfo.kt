/*
 * Parcelable holder for one nullable, mutable status string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeviceSyncInfo(
        var status: String?
) : Parcelable
