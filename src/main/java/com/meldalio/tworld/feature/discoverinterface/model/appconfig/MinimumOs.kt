/*
 * Maps a JSON object with "config" and "enabled" keys onto two nullable fields.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.OsConfig
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a missing key leaves that field null.
 */
@Serializable
data class MinimumOs(
    @SerializedName("config")
    val config: OsConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
