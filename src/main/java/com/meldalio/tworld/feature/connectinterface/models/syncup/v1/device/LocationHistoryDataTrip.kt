/*
 * Models one recorded trip in a device's location history. Gson reads its dates as milliseconds,
 * and it is parcelable so it can travel between Android components.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationHistoryDataTrip(
    override val id: String?,
    @JsonAdapter(MillisecondDateAdapter::class) override val startDateTime: Date?,
    @JsonAdapter(MillisecondDateAdapter::class) override val endDateTime: Date?,
    val tripDistance: Double?,
    val tripCoordinates: List<LocationHistoryTrip>
) : LocationHistoryData() {
    /**
     * Always TRIP for this subtype; it is computed on each read, so it is not stored in the
     * parcel.
     */
    override val state: State
        get() = State.TRIP
}
