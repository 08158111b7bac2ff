package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Same shape as ErrorMaintenance; a missing fullScreen or toast stays null.
 */
@Serializable
data class ErrorNoInternet(
    @field:b_2("full_screen") val fullScreen: FullScreen? = null,
    @field:b_2("toast") val toast: Toast? = null
)
