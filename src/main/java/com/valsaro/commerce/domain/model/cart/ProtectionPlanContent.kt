package com.valsaro.commerce.domain.model.cart

/**
 * Content for protection plan display.
 *
 * @property id Content configuration ID
 * @property title Plan title
 * @property shortDescription Brief description
 * @property description Full description
 * @property enrichedContent List of enriched content items
 * @property legalText Legal text
 * @property mostPopular Flag indicating if this is the most popular plan
 * @property recommended Flag indicating if this plan is recommended
 */
data class ProtectionPlanContent(
    val id: String? = null,
    val title: String? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val enrichedContent: List<EnrichedContent>? = null,
    val legalText: String? = null,
    val mostPopular: Boolean = false,
    val recommended: Boolean = false
)
