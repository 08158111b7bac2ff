package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * data class for applicable promotion
 */
@Serializable
data class ApplicablePromotion(
    val promoId: String,
    val promoDisplayName: String,
    val promotionalCredits: List<PromotionalCredit>?,
    val discountValue : DiscountValue?,
    val promoLongDescription: String,
    val groupPromoId: String,
    val promotionTypes: List<String>?
)
