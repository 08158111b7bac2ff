package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Every field defaults to null, so either language may be absent.
 */
@Serializable
data class ErrorOfferUnavailable(
    @field:b_2("en")
    val en: En? = null,
    @field:b_2("es")
    val es: Es? = null
)
