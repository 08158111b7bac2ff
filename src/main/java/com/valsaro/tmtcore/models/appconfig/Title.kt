package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

import qh.b_2

/**
 * All fields default to null, so a partial object still decodes.
 */
@Serializable
data class Title(
    @b_2("attributes")
    val attributes: Attributes? = null,
    @b_2("type")
    val type: String? = null,
    @b_2("value")
    val value: String? = null
)
