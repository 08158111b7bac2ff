package com.valsaro.dynamiccards.domain.model

/**
 * Unlike on cards, tags here is never null, though its element type is unchecked.
 */
data class ContentSection(
    val sectionId: String,
    val cards: List<ContentCard>,
    val tags: List<*>
)
