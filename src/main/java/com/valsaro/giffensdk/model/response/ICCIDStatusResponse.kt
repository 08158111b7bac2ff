/*
 * Holds the one required iccidStatus string of a JSON reply, and @Keep keeps it from being removed
 * by code shrinking.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ICCIDStatusResponse(
    @Json(name = "iccidStatus")
    val iccidStatus: String
)
