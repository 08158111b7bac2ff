/*
 * Wraps the game settings with an enabled flag, and either is left null when its key is absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Games(
    @SerializedName("config") val config: GameConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
