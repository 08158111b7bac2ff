/*
 * Holds one product promotion's data as a serializable value for kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys; promotionalCredits falls back
 * to an empty list but still accepts an explicit null.
 */
@Serializable
data class ProductFrpPromotion(
    val promoId: String? = null,
    val longDescription: String? = null,
    val promoName: String? = null,
    val promoType: String? = null,
    val promoCode: String? = null,
    val discountValue: DiscountValue? = null,
    val promoDisplayName: String? = null,
    val promotionalCredits: List<PromotionalCredit>? = emptyList(),
    val promoLongDescription: String? = null,
    val promoShortDescription: String? = null,
    val shortDescription: String? = null
)
