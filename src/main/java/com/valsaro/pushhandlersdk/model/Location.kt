/*
 * Describes a location whose properties Gson maps to snake_case JSON keys through SerializedName,
 * and renders it as a short address line or as a JSON string.
 */
package com.valsaro.pushhandlersdk.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JSONConvertible

/**
 * Represents a location with information like city, region, zip, etc.
 */
@Keep
data class Location(
    @SerializedName("zipcode")
    val zipCode: String,

    @SerializedName("country_short")
    val countryShort: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("region")
    val region: String,

    @SerializedName("country_long")
    val countryLong: String,

    @SerializedName("longitude")
    val longitude: Double
) : JSONConvertible {

    fun formattedAddress(): String {
        // Joins city, region and long country name; zip code and coordinates are left out.
        return String.format("%s, %s, %s", city, region, countryLong)
    }

    fun toJSON(): String {
        // Gson writes each property under its SerializedName key, so the output uses zipcode
        // rather than zipCode.
        return Gson().toJson(this)
    }
}
