/*
 * Holds an optional enabled flag and a nested CallCareConfig, both left null when their JSON keys
 * are missing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CallCare(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("config") val config: CallCareConfig? = null
)
