package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Data model for retry configuration
 */
@Serializable
data class RetryConfig(
    @field:SerializedName("max_retry_count") val maxRetryCount: Int? = null,
    @field:SerializedName("retry_codes") val retryCodes: List<Int>? = null,
    @field:SerializedName("retry_delay") val retryDelay: Int? = null
)
