/*
 * Holds the single required accessToken string read from a JSON reply.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POpTokenResponse(
    @Json(name = "accessToken")
    val accessToken: String
)
