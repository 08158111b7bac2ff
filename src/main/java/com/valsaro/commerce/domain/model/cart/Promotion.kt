/*
 * Holds one cart promotion as an immutable serializable value: an optional discount, type, name,
 * ids, credits and optional descriptions.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs PriceItem and PromotionalCredit to be serializable too.
 */
@Serializable
data class Promotion(
    val discountValue: PriceItem?,
    val promoType: String,
    val promoName: String,
    val promoId: String,
    val promoGroupId: String,
    val promotionalCredits: List<PromotionalCredit>,
    val longDescription: String?,
    val shortDescription: String?
)
