package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * A missing enabled stays null, which callers must handle apart from false.
 */
@Serializable
data class ErrorStates(
    @field:b_2("config")
    val config: ErrorConfig? = null,
    @field:b_2("enabled")
    val enabled: Boolean? = null
)
