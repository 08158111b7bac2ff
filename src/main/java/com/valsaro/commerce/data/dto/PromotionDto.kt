/*
 * Holds one serialized promotion record, keeping several overlapping name and description fields
 * side by side.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode; an absent promotionalCredits becomes
 * an empty list, while an explicit null stays null.
 */
@Serializable
data class PromotionDto(
    val promoId: String? = null,
    val promoDisplayName: String? = null,
    val promotionalCredits: List<PromotionalCreditDto>? = emptyList(),
    val discountValue: DiscountValueDto? = null,
    val promoLongDescription: String? = null,
    val promoShortDescription: String? = null,
    val longDescription: String? = null,
    val shortDescription: String? = null,
    val promoName: String? = null,
    val promoDescription: String? = null,
    val promoSubtypes: List<String>? = null,
    val promoType: String? = null
)
