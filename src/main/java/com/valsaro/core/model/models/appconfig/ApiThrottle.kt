/*
 * Carries TTLConfig throttle settings and an on/off flag that are read from JSON.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * If a key is missing, its field stays null.
 */
@Serializable
data class ApiThrottle(
    @SerializedName("config") val config: TTLConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
