/*
 * Carries welcome-screen settings and an on/off flag; either stays null when missing from the
 * parsed input.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WelcomeScreen (
        @SerializedName("config")   val config: WelcomeConfig? = null,
        @SerializedName("enabled")  val enabled: Boolean? = null
)
