/*
 * Holds a cart trade-in's device details, quote and price as a serializable data class whose
 * fields are all nullable.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that is missing any key.
 */
@Serializable
data class TradeInDto(
    val deviceCarrier: String? = null,
    val deviceCondition: String? = null,
    val deviceImei: String? = null,
    val deviceMake: String? = null,
    val deviceModel: String? = null,
    val disposition: String? = null,
    val quoteId: String? = null,
    val suppressFmv: Boolean? = null,
    val tradeInEipBalance: Double? = null,
    val tradeInId: String? = null,
    val tradeInPrice: PricingDto? = null,
    val tradeInType: String? = null
)
