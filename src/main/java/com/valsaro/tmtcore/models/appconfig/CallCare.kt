/*
 * Pairs a nullable enabled flag with a CallCareConfig, using the same enabled and config JSON keys
 * as Browser.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CallCare(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("config")
    val config: CallCareConfig? = null
)
