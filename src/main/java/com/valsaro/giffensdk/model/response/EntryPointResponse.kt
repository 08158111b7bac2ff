/*
 * Holds a JSON reply made of an optional untyped baseError and an optional Body with three
 * required strings. Moshi reads and writes it through EntryPointResponseJsonAdapter.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntryPointResponse(
    @Json(name = "baseError")
    val baseError: Any? = null,
    @Json(name = "body")
    val body: Body? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Body(
        @Json(name = "access_token")
        val accessToken: String,
        @Json(name = "token")
        val token: String,
        @Json(name = "sessionid")
        val sessionId: String,
    )
}
