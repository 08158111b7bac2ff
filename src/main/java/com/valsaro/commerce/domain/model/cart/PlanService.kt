/*
 * Describes a plan service through required text fields plus a list of enriched content items.
 */
package com.valsaro.commerce.domain.model.cart

data class PlanService(
    val description: String,
    val enrichedContent: List<EnrichedContent>,
    val id: String,
    val legalText: String,
    val longDescription: String,
    val shortDesc: String,
    val title: String
)
