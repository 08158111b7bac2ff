/*
 * Wraps an optional ExternalConfig together with an optional enabled flag, and both default to
 * null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ExternalLinks(
    @SerializedName("config")
    val config: ExternalConfig? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null
)
