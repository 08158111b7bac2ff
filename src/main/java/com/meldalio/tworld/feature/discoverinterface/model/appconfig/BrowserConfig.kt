/*
 * Holds two optional browser flags, mapped by Gson from snake_case keys; a missing key leaves its
 * flag null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BrowserConfig(
    @SerializedName("is_external")
    val isExternal: Boolean? = null,
    @SerializedName("clear_cookie_on_launch")
    val clearCookieOnLaunch: Boolean? = null
)
