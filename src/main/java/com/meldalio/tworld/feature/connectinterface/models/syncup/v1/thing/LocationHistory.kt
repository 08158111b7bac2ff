/*
 * Parcelable record of an ongoing state and a start time, both nullable so that either may be
 * absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationHistoryData
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class LocationHistory(
        val ongoingState: LocationHistoryData.State?,
        @JsonAdapter(MillisecondDateAdapter::class) val startDateTime: Date?,
) : Parcelable
