/*
 * Request to change a device's tracking mode, given as a plain string; duration is optional.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateTrackingRateRequest (val trackingMode: String, val duration: Int? = null): Parcelable
