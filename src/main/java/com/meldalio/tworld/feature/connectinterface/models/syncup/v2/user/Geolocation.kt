/*
 * Holds a located place, with coordinates, state, postal code and creation time, as a parcelable
 * object; Gson reads and writes the time through ISO8601DateAdapter.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class Geolocation(
        val coordinates: Location,
        val state: String,
        val postalCode: String,
        @JsonAdapter(ISO8601DateAdapter::class)
        val createdDateTime: Date
) : Parcelable {

}
