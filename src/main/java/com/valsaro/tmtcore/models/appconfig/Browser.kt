/*
 * Pairs a nullable enabled flag with a nested BrowserConfig, each left null when its JSON key is
 * missing.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Browser(
    @SerializedName("config")
    val config: BrowserConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
