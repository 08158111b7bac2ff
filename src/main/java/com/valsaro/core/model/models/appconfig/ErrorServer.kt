/*
 * Holds optional full_screen and toast settings mapped by Gson; each stays null when its key is
 * absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorServer(
    @SerializedName("full_screen")
    val fullScreen: FullScreen? = null,
    @SerializedName("toast")
    val toast: Toast? = null
)
