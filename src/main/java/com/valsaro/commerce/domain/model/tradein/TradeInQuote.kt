/*
 * Holds one trade-in quote's amounts, nested price data, device details and expiry date as an
 * immutable value that kotlinx.serialization can encode and decode.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

/**
 * Decoding fails when tradeInPrices or quoteExpiryDate is absent, because only they lack defaults;
 * any other absent field takes its default.
 */
@Serializable
data class TradeInQuote(
    val quoteAmount: Double = 0.0,
    val estimateAmount: Double = 0.0,
    val tradeInPrices: TradeInPrices,
    val quoteId: String? = "",
    val deviceImei: String? = "",
    val deviceCarrier: String? = "",
    val deviceMake: String? = "",
    val deviceModel: String? = "",
    val tradeInType: String? = "",
    val deviceCondition: String? = "",
    val quoteExpiryDate: String
)
