/*
 * Carries one image's type, accessible label, separate dark-mode and light-mode values and tags,
 * all of them optional.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map to these properties, and any absent key decodes to its null default.
 */
@Serializable
data class ContentCardImageDto(
    val type: String? = null,
    @SerialName("aria_label") val ariaLabel: String? = null,
    @SerialName("dark_mode") val darkMode: String? = null,
    @SerialName("light_mode") val lightMode: String? = null,
    val tags: List<String>? = null,
)
