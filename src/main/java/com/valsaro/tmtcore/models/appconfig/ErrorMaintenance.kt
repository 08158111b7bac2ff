package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Either presentation may be absent; each defaults to null on its own.
 */
@Serializable
data class ErrorMaintenance(
    @field:b_2("full_screen") val fullScreen: FullScreen? = null,
    @field:b_2("toast") val toast: Toast? = null
)
