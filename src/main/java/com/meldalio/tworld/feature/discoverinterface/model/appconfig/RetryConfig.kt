/*
 * Optional retry settings that Gson fills from snake_case keys; kotlinx.serialization uses the
 * Kotlin property names instead.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Absent keys leave fields null, and retryCodes may itself contain null entries.
 */
@Serializable
data class RetryConfig(
    @SerializedName("max_retry_count") val maxRetryCount: Int? = null,
    @SerializedName("retry_codes") val retryCodes: List<Int?>? = null,
    @SerializedName("retry_delay") val retryDelay: Int? = null,
)
