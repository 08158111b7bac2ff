/*
 * Carries the device details and prices of a trade-in quote request as a kotlinx.serialization
 * data class.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a request can be built with any subset of fields.
 */
@Serializable
data class TradeInQuoteRequestDto(
    val deviceCarrier: String? = null,
    val deviceCondition: String? = null,
    val deviceImei: String? = null,
    val deviceMake: String? = null,
    val deviceModel: String? = null,
    val tradeInType: String? = null,
    val tradeInPrice: Double? = null,
    val quoteId: String? = null,
    val tradeInSalePrice: Double? = null
)
