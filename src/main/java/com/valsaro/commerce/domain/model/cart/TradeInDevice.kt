/*
 * Holds one cart trade-in device as a serializable record: the product, answered questions,
 * verification, acceptance and skip flags, promotions, quote and promo eligibility.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * When decoding, only productData, questions, verified and eligibleForPromo must be present; any
 * other missing field takes its default, so eipBalance becomes 0.0 rather than null.
 */
@Serializable
data class TradeInDevice(
    val productData: ProductData,
    val questions: List<TradeInQuestion>,
    val verified: Boolean,
    val isTradeInAccepted: Boolean? = null,
    val isTradeInSkipped: Boolean? = null,
    val applicablePromotions: List<ApplicablePromotion>? = null,
    val tradeInQuote: TradeInQuote? = null,
    val eligibleForPromo: Boolean,
    val isUnknown: Boolean = false,
    val eipBalance: Double? = 0.0
)
