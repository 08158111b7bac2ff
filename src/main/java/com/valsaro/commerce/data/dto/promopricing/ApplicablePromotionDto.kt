/*
 * Holds one applicable promotion decoded with kotlinx.serialization: its ids, display texts,
 * credits, discount value and type labels.
 */
package com.valsaro.commerce.data.dto.promopricing

import com.valsaro.commerce.data.dto.PriceItemDto
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing field still decodes, and callers must null-check
 * each one before use.
 */
@Serializable
data class ApplicablePromotionDto(
    val promoId: String? = null,
    val promoDisplayName: String? = null,
    val promotionalCredits: List<PromotionalCreditDto>? = null,
    val discountValue: PriceItemDto? = null,
    val promoLongDescription: String? = null,
    val groupPromoId: String? = null,
    val promotionTypes: List<String>? = null,
    val promoDescription: String? = null
)
