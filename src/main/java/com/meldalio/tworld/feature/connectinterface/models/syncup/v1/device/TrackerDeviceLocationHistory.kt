/*
 * Groups one device's location history entries with their page descriptor in one Parcelable value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content.TrackerLocationHistoryPage
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores only the three primary-constructor properties, so any new field
 * must be declared there.
 */
@Parcelize
data class TrackerDeviceLocationHistory(val deviceId: String,
                                   val locationHistoryData: List<TrackerLocationHistory>,
                                   val page: TrackerLocationHistoryPage): Parcelable
