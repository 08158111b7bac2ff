/*
 * Token response holding one required access_token string read from JSON.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApigeeTokenResponse constructor(

    @Json(name = "access_token")
    val access_token: String
)
