/*
 * Holds two browser flags parsed from app config; each stays null when its JSON key is absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BrowserConfig(
    @SerializedName("is_external")
    val isExternal: Boolean? = null,
    @SerializedName("clear_cookie_on_launch")
    val clearCookieOnLaunch: Boolean? = null
)
