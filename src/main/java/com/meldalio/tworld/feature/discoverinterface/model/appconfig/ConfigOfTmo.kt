/*
 * Holds a config section of one optional flag and three optional strings.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the snake_case keys named here; kotlinx serialization uses property names instead.
 */
@Serializable
data class ConfigOfTmo(
    @SerializedName("is_non_tmo")val isNonTmo: Boolean? = null,
    @SerializedName("mystuff")val mystuff: String? = null,
    @SerializedName("auth")val auth: String? = null,
    @SerializedName("messages")val messages: String? = null
)
