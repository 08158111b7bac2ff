package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Data model for retry configuration
 */
@Serializable
data class RetryConfig(
    @field:b_2("max_retry_count") val maxRetryCount: Int? = null,
    @field:b_2("retry_codes") val retryCodes: List<Int>? = null,
    @field:b_2("retry_delay") val retryDelay: Int? = null
)
