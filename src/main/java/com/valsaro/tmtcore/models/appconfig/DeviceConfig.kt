/*
 * Carries one eligibility setting, kept as a raw string rather than a boolean.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceConfig(
    @SerializedName("eligible")
    val eligible: String? = null
)
