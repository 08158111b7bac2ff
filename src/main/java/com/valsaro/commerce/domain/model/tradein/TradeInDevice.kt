/*
 * Holds one device offered for trade-in, with its product data, answered questions, verification
 * state, and optional quote, promotion, acceptance and skip details, serializable through
 * kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.tradein

import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; a missing eipBalance becomes 0.0, while an
 * explicit null stays null because the type is nullable.
 */
@Serializable
data class TradeInDevice(
    val productData: ProductData,
    val questions: List<TradeInQuestion>,
    val verified: Boolean,
    val isTradeInAccepted: Boolean? = null,
    val isTradeInSkipped: Boolean? = null,
    val applicablePromotions: List<ApplicablePromotion>?=null,
    val tradeInQuote: TradeInQuote?=null,
    val eligibleForPromo: Boolean,
    val isUnknown: Boolean=false,
    val eipBalance:Double?=0.0,
    val upgradeEligible: Boolean=false
)
