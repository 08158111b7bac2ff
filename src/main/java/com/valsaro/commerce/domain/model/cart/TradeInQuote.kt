/*
 * Holds a serializable trade-in quote: amount, prices, quote id, and the device's IMEI, carrier,
 * make, model and condition.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class TradeInQuote(
    val quoteAmount: Double,
    val tradeInPrices: TradeInPrices,
    val quoteId: String,
    val deviceImei: String,
    val deviceCarrier: String,
    val deviceMake: String,
    val deviceModel: String,
    val tradeInType: String,
    val deviceCondition: String
)
