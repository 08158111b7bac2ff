/*
 * Holds the optional full-screen and toast settings for the maintenance error.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the input leaves its field null.
 */
@Serializable
data class ErrorMaintenance(
    @field:SerializedName("full_screen") val fullScreen: FullScreen? = null,
    @field:SerializedName("toast") val toast: Toast? = null
)
