/*
 * Carries a device's current tracking-rate state, as read from JSON by Gson and passed between
 * Android components as a Parcelable. Gson reads each date field through ISO8601DateAdapter. Only
 * currentServerTime is declared non-null among those dates.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.NumericEnumAdapter
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * trackingMode is read through NumericEnumAdapter, while trackingModeText has no adapter and so
 * uses Gson's default enum mapping. The same enum type therefore arrives through two different
 * parsers.
 */
@Parcelize
data class TrackingRateResponse(val id: String,
                                val deviceId: String,
                                @JsonAdapter(NumericEnumAdapter::class) val trackingMode: TrackingModeData.TrackingMode,
                                val trackingModeText: TrackingModeData.TrackingMode,
                                @JsonAdapter(ISO8601DateAdapter::class) val startedAt: Date?,
                                @JsonAdapter(ISO8601DateAdapter::class) val endingAt: Date?,
                                @JsonAdapter(ISO8601DateAdapter::class) val modeStartedAt: Date?,
                                @JsonAdapter(ISO8601DateAdapter::class) val currentServerTime: Date,
                                val secondsRemainingInCurrentMode: Int?,
                                val timesExtended: Int?,
                                val durableInstanceId: String?): Parcelable
