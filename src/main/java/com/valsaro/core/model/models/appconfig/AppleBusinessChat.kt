/*
 * Holds a nested chat config and an enabled flag; both default to null so either may be missing.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AppleBusinessChat(
    @SerializedName("config")
    val config: ChatConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
)
