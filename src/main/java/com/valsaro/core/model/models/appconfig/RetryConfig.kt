/*
 * Carries optional retry settings from app config; Gson maps the snake_case JSON keys, and any
 * missing key leaves its field null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RetryConfig(
    @SerializedName("max_retry_count")
    val maxRetryCount: Int? = null,
    @SerializedName("retry_codes")
    val retryCodes: List<Int>? = null,
    @SerializedName("retry_delay")
    val retryDelay: Int? = null
){
    /**
     * Unset fields print as null and the code list in bracket form, such as retryCodes=[500, 503].
     */
    override fun toString() = StringBuilder().apply{
        append("RetryConfig(maxRetryCount=")
        append(maxRetryCount)
        append(", retryCodes=")
        append(retryCodes)
        append(", retryDelay=")
        append(retryDelay)
        append(")")
    }.toString()
}
