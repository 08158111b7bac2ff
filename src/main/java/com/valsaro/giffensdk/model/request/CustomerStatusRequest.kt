/*
 * One required phoneNumber string, read and written as JSON through its Moshi adapter.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerStatusRequest(
    @Json(name="phoneNumber") val phoneNumber: String
)
