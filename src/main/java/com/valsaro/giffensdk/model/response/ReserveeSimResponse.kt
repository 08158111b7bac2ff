/*
 * Holds the four string values of a reserved SIM, each read from the JSON key of the same name,
 * with a Moshi-generated adapter.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReserveeSimResponse(
    @Json(name = "iccid")
    val iccid: String,
    @Json(name = "matchingId")
    val matchingId: String,
    @Json(name = "smdpAddress")
    val smdpAddress: String,
    @Json(name = "imsi")
    val imsi: String,
)
