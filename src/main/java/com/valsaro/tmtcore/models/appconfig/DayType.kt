/*
 * Pairs an optional Config with an enabled flag that stays null when unset.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DayType(
    @SerializedName("config")
    val config: Config? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
