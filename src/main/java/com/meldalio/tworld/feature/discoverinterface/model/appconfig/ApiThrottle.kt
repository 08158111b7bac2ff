/*
 * Holds a throttle setting read from JSON: an optional TTLConfig and an enabled flag, each null
 * when its key is missing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ApiThrottle(
    @SerializedName("config") val config: TTLConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
)
