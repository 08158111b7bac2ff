/*
 * Pairs an optional WelcomeConfig with an optional enabled flag, both null when their JSON keys
 * are missing.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeScreen(
    @SerializedName("config")
    val config: WelcomeConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
