/*
 * Error body whose required baseError object holds a code, explanation and reason as strings;
 * @Keep keeps it from being removed by code shrinking.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class BaseError constructor(

    @Json(name = "baseError")
    val baseError: BaseError2
) {

    /**
     * Inner error details; all three strings are required when parsing.
     */
    @JsonClass(generateAdapter = true)
    internal data class BaseError2 constructor(

        @Json(name = "code")
        val code: String,

        @Json(name = "explanation")
        val explanation: String,

        @Json(name = "reason")
        val reason: String
    )
}
