/*
 * Pairs an optional retry configuration with an enabled flag; both stay null when absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ApiRetry(
    @SerializedName("config")
    val config: RetryConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
