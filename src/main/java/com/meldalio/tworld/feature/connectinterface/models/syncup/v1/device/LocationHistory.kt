/*
 * Parcelable record of a nullable integer ongoing state and a nullable start time.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * Gson parses startDatetime through MillisecondDateAdapter instead of its default Date handling.
 */
@Parcelize
data class LocationHistory(
        val ongoingState: Int?,
        @JsonAdapter(MillisecondDateAdapter::class) val startDatetime: Date?
) : Parcelable
