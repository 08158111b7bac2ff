/*
 * Request body with a page ID and a user ID, both empty strings when not given.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserJourneyRequest constructor(

    @Json(name = "pageID")
    val pageID: String = "",

    @Json(name = "userId")
    var userId: String = ""
)
