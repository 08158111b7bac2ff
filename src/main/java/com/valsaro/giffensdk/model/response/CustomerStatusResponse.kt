/*
 * Response carrying a customer status as one required string, kept from code shrinking by @Keep.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class CustomerStatusResponse constructor(

    @Json(name = "customerStatus")
    val customerStatus: String
)
