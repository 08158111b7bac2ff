/*
 * Holds an optional geo-location id, read from "geo_location_id", as a mutable Parcelable.
 */
package com.valsaro.core.model.models.gto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoLocation(
    @SerializedName("geo_location_id") var geoLocationId: String? = null
) : Parcelable
