/*
 * Holds one trade-in device's identity, condition, quote and pricing as an immutable value that
 * kotlinx.serialization can encode and decode; only tradeInPrice may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * The generated serializer maps each constructor property to a key of the same name.
 */
@Serializable
data class TradeIn(
    val deviceCarrier: String,
    val deviceCondition: String,
    val deviceImei: String,
    val deviceMake: String,
    val deviceModel: String,
    val disposition: String,
    val quoteId: String,
    val suppressFmv: Boolean,
    val tradeInEipBalance: Double,
    val tradeInId: String,
    val tradeInPrice: Pricing?,
    val tradeInType: String
)
