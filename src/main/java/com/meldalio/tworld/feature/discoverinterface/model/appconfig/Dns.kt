/*
 * Pairs an optional enabled flag with nested ConfigOfDns settings.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an absent flag stays distinct from an explicit false.
 */
@Serializable
data class Dns(
    @SerializedName("config")
    val config: ConfigOfDns? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
