/*
 * Holds the games section of app config; both fields are nullable and stay null when absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Games (

    @SerializedName("config")
    val config: GameConfig? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null


)
