/*
 * Holds one timestamped position within a trip. Either coordinate may be absent from the JSON, and
 * the pair is exposed as a map LatLng.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationHistoryTrip(
    val latitude: Double?,
    val longitude: Double?,
    val accuracy: Int,
    @JsonAdapter(MillisecondDateAdapter::class) val timestamp: Date
) : Parcelable {

    val latLng: LatLng?
        get() {
            // Both coordinates must be present, since a point with only one of them yields null
            // instead of a partial position.
            if (latitude != null && longitude != null) {
                return LatLng(latitude, longitude)
            }
            return null
        }

}
