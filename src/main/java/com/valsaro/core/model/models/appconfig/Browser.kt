/*
 * Pairs an optional BrowserConfig with a nullable enabled flag; each stays null when its key is
 * missing.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Browser(
    @SerializedName("config")
    val config: BrowserConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
