/*
 * Pairs the full-screen and toast forms of the maintenance error, which Gson reads from the
 * "full_screen" and "toast" keys.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorMaintenance(
    @SerializedName("full_screen")
    val fullScreen: FullScreen? = null,
    @SerializedName("toast")
    val toast: Toast? = null
)
