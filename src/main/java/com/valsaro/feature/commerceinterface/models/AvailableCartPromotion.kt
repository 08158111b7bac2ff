/*
 * Serializable record describing one cart promotion: identifiers, texts, subtypes, discount value
 * and credits.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires every key.
 */
@Serializable
data class AvailableCartPromotion(
    val promoType: String,
    val promoSubtypes: List<String>,
    val discountValue: DiscountValueProduct,
    val shortDescription: String,
    val longDescription: String,
    val promoName: String,
    val promotionalCredits: List<PromotionalCredit>,
    val promoCode: String,
    val promoId: String
)
