package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Both languages are optional; a missing one is left null.
 */
@Serializable
data class ErrorOutOfCodes(
    @field:b_2("en")
    val en: En? = null,
    @field:b_2("es")
    val es: Es? = null
)
