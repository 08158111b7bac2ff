/*
 * Wraps a single eligibility value, kept as an optional string rather than a Boolean.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceConfig(
    @SerializedName("eligible")
    val eligible: String? = null
)
