/*
 * Holds an optional title and description text, decoded by kotlinx.serialization, where missing
 * fields stay null.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class FullScreen(
    val description: String? = null,
    val title: String? = null
)
