/*
 * Holds the preload strings read from the JSON key preload; the list and each of its elements may
 * be null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Configs(
    @SerializedName("preload") val preload: List<String?>? = null
)
