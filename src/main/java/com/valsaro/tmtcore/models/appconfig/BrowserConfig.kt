/*
 * Carries two optional browser flags from is_external and clear_cookie_on_launch; a missing key
 * leaves its field null, so callers must pick a default.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BrowserConfig(
    @SerializedName("is_external")
    val isExternal: Boolean? = null,
    @SerializedName("clear_cookie_on_launch")
    val clearCookieOnLaunch: Boolean? = null
)
