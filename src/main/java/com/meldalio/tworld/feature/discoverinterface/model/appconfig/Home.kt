/*
 * Models the home section as an optional HomeConfig plus an enabled flag, both null when absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Home(
    @SerializedName("config") val config: HomeConfig? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
