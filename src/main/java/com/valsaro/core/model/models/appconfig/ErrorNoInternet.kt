/*
 * Holds the optional full-screen and toast forms of a no-internet error; absent keys default to
 * null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorNoInternet(
    @SerializedName("full_screen")
    val fullScreen: FullScreen? = null,
    @SerializedName("toast")
    val toast: Toast? = null
)
