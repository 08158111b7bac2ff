/*
 * Holds an optional font size and style, decoded by kotlinx.serialization, where missing fields
 * stay null.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class Font(
    val size: Int? = null,
    val style: String? = null
)
