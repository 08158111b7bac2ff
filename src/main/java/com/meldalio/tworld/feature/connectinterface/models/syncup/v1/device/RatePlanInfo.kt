package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Rate plan generic info
 *
 * @param status rate plan status
 */
@Parcelize
data class RatePlanInfo(var status: String?) : Parcelable
