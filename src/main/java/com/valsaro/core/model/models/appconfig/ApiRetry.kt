/*
 * Carries retry settings and an on/off flag that are read from JSON.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * If a key is missing, its field stays null.
 */
@Serializable
data class ApiRetry(
    @SerializedName("config") val config: RetryConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
