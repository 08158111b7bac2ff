/*
 * Holds the required iccid, device_make and device_model strings and a device_os that defaults to
 * "Android".
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ICCIDStatusRequest(
    @Json(name="iccid") val iccid: String,
    @Json(name = "device_make") val device_make: String,
    @Json(name = "device_model") val device_model: String,
    @Json(name = "device_os") val device_os: String = "Android"
)
