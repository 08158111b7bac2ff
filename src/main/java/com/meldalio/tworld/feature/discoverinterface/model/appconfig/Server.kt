/*
 * Bundles the optional toast and full-screen settings from app-config JSON; Gson reads
 * "full_screen" through its @SerializedName, and absent keys leave null.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Toast
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Server(
    @SerializedName("toast")
    val toast: Toast? = null,
    @SerializedName("full_screen")
    val fullScreen: FullScreen? = null
) {
    override fun toString() = "Server(toast=$toast, fullScreen=$fullScreen)"
}
