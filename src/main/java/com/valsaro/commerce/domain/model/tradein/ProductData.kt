/*
 * Carries one trade-in device's identity, line details and pricing as a serializable value; the
 * standard price is required, while discount and promotional values are optional.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization can decode input that omits discountValue or promotionalValue, because
 * both default to null.
 */
@Serializable
data class ProductData(
    val carrier: String,
    val make: String,
    val model: String,
    val memoryCapacity: String,
    val color: String,
    val imei: String,
    val imageUrl: String,
    val lineName: String,
    val lineNumber: String,
    val serialNumber: String,
    val standardTradeInPrice: Double,
    val discountValue: TradeInPrice? = null,
    val promotionalValue: TradeInPrice? = null,
    val modelName: String
)
