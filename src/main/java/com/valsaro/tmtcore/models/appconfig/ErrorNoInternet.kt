/*
 * Holds the optional full-screen and toast settings for the no-internet error.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Same shape as ErrorMaintenance, and either field may be null.
 */
@Serializable
data class ErrorNoInternet(
    @field:SerializedName("full_screen") val fullScreen: FullScreen? = null,
    @field:SerializedName("toast") val toast: Toast? = null
)
