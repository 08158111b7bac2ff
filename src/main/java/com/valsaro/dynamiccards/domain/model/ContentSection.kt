package com.valsaro.dynamiccards.domain.model

/**
 * placements is never null: the section placements read from the section's tags.
 */
data class ContentSection(
    val sectionId: String,
    val cards: List<ContentCard>,
    val placements: List<SectionPlacement>
)
