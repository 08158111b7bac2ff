/*
 * Holds the API retry settings from app config: an on/off flag and a nested RetryConfig.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null when the key is missing.
 */
@Serializable
data class ApiRetry(
    @SerializedName("config")
    val config: RetryConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
