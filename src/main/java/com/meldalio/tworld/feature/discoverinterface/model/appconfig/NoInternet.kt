/*
 * Maps a JSON object with "toast" and "full_screen" keys onto two nullable fields.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Toast
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class NoInternet(
    @SerializedName("toast")
    val toast: Toast? = null,
    @SerializedName("full_screen")
    val fullScreen: FullScreen? = null
)
