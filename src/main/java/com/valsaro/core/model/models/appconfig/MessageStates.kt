/*
 * Pairs the message configuration with a nullable enabled flag, keeping absent distinct from
 * false.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MessageStates(
    @SerializedName("config")
    val config: MessageConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
