/*
 * Models the browser section of app config: optional nested settings plus an enabled flag, each
 * null when its key is missing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Browser(
    @SerializedName("config")
    val config: BrowserConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
