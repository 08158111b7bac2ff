/*
 * Pairs an optional Config with a nullable enabled flag; null means the key was absent, which is
 * distinct from an explicit false.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DayType(
    @SerializedName("config")
    val config: Config? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
