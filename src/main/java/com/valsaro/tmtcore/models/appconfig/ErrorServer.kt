package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Either presentation may be absent; each one defaults to null.
 */
@Serializable
data class ErrorServer(
    @field:b_2("full_screen")
    val fullScreen: FullScreen? = null,
    @field:b_2("toast")
    val toast: Toast? = null
)
