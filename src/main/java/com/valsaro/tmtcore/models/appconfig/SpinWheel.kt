package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Data model for spin wheel configuration
 */
@Serializable
data class SpinWheel(
    @field:b_2("body") val bodyText: String? = null,
    @field:b_2("legal") val legalText: String? = null
)
