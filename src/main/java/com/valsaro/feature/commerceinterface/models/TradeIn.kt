/*
 * Holds one serializable trade-in record: identifiers, a price, device details and the
 * tradeInEipBalance as a Long.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * With no property defaults, kotlinx.serialization requires every field when decoding.
 */
@Serializable
data class TradeIn(
    val tradeInID: String,
    val tradeInPrice: PayNowPrice,
    val quoteID: String,
    val deviceImei: String,
    val deviceCarrier: String,
    val deviceMake: String,
    val deviceModel: String,
    val disposition: String,
    val tradeInType: String,
    val deviceCondition: String,
    val suppressFmv: Boolean,
    val tradeInEipBalance: Long
)
