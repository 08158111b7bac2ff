/*
 * Holds one point of a trip's coordinate list. It is parcelable through @Parcelize, and Gson reads
 * its timestamp with MillisecondDateAdapter.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrackerLocationHistoryTrip(
        val latitude: Double?,
        val longitude: Double?,
        val accuracy: Double?,
        @JsonAdapter(MillisecondDateAdapter::class)
        val timestamp: Date?
) : Parcelable {

    /**
     * Computed again on every read. It is null unless both latitude and longitude are present, so
     * latitude 47.6 with a null longitude gives null.
     */
    val latLng: LatLng?
        get() {
            return if (latitude != null && longitude != null) {
                LatLng(latitude, longitude)
            } else {
                null
            }
        }
}
