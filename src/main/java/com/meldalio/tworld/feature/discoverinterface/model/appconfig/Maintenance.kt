/*
 * Pairs an optional Toast with an optional FullScreen, each read from its JSON key and null when
 * absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Toast
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Maintenance(
    @SerializedName("toast") val toast: Toast? = null,
    @SerializedName("full_screen") val fullScreen: FullScreen? = null,
)
