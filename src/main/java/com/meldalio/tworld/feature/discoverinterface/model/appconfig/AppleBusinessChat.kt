/*
 * Holds a chat setting read from JSON: an optional ChatConfig and an enabled flag, each null when
 * its key is missing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AppleBusinessChat(
    @SerializedName("config") val config: ChatConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
)
