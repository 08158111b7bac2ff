/*
 * Describes the greeting settings parsed from the configuration JSON: an enabled flag, contextual
 * and general text, and alignment, each null when missing.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Greeting(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("contextual") val contextual: String? = null,
    @SerializedName("general") val general: String? = null,
    @SerializedName("align") val align: String? = null
)
