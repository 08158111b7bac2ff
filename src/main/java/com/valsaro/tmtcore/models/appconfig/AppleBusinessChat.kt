/*
 * Pairs an optional chat config with an optional enabled flag, both defaulting to null when
 * constructed without them.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AppleBusinessChat(
    @SerializedName("config")
    val config: ChatConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
