/*
 * Holds a throttle config entry; both fields are nullable and default to null, so either key may
 * be absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Evaluates to 180000, held as an Int.
 */
const val DEFAULT_TIMER = 3 * 60 * 1000

@Serializable
data class ApiThrottle(
    @SerializedName("config")
    val config: TTLConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
