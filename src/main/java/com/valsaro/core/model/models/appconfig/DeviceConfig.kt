/*
 * Keeps eligible as a nullable String, not a Boolean; absent keys give null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceConfig(
    @SerializedName("eligible")
    val eligible: String? = null
)
