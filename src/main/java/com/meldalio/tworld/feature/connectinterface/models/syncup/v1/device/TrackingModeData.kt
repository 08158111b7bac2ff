/*
 * Describes a device's current tracking mode and its time window, parceled through @Parcelize.
 * Gson reads the dates with ISO8601DateAdapter and the numeric mode with NumericEnumAdapter.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.NumericEnumAdapter
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * trackingModeText has no adapter, so Gson maps it to a constant by name. trackingMode goes
 * through NumericEnumAdapter instead.
 */
@Parcelize
data class TrackingModeData(
        @JsonAdapter(NumericEnumAdapter::class)
        val trackingMode: TrackingMode,
        val trackingModeText: TrackingMode,
        @JsonAdapter(ISO8601DateAdapter::class)
        val startedAt: Date?,
        @JsonAdapter(ISO8601DateAdapter::class)
        val endingAt: Date?,
        @JsonAdapter(ISO8601DateAdapter::class)
        val modeStartedAt: Date?,
        @JsonAdapter(ISO8601DateAdapter::class)
        val currentServerTime: Date,
        @Deprecated("")
        val secondsRemainingInCurrentMode: Int?
) : Parcelable {

    enum class TrackingMode {
        /**
         * Reordering these constants changes their ordinals.
         */
        NORMAL, WAITING_FOR_DEVICE_TO_REPORT_LIVE, LIVE
    }
}
