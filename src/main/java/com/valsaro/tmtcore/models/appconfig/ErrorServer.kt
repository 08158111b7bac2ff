/*
 * Splits server error settings into a full-screen form and a toast form, with Gson reading
 * "full_screen" into fullScreen.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class ErrorServer(
    @field:SerializedName("full_screen")
    val fullScreen: FullScreen? = null,
    @field:SerializedName("toast")
    val toast: Toast? = null
)
