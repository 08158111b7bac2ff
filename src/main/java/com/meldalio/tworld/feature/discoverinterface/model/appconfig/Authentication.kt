/*
 * Pairs an enabled flag with a nested AuthenticationConfig; both stay null when the source data
 * omits them.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Authentication(
    @SerializedName("config")
    val config: AuthenticationConfig? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
