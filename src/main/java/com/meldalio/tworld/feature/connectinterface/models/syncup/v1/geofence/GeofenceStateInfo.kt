/*
 * Pairs a geofence state with the time it was recorded, and is parcelable so it can pass between
 * Android components.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * Gson reads and writes timestamp through ISO8601DateAdapter rather than its default Date
 * handling.
 */
@Parcelize
data class GeofenceStateInfo(
    val state: DeviceGeofenceState,
    @JsonAdapter(ISO8601DateAdapter::class)
    val timestamp: Date
) : Parcelable
