package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Request model for updating the tracking rate of a tracker.
 */
@Parcelize
data class UpdateTrackerTrackingRateRequest(

    val trackingMode: String,

    val durationInSec: Int? = null
) : Parcelable
