/*
 * Serializable content section; the cards key must be present because it has no default, but it
 * may be null.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentSectionDto(
    val id: String? = null,
    val cards: List<ContentCardDto>?,
    val tags: List<String>? = null
)
