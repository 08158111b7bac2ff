/*
 * Carries a serialized trade-in estimate, which toModel turns into a TradeInQuote.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key present.
 */
@Serializable
data class EstimateQuoteResponseDto(
    val serviceProvider: String,
    val manufacturer: String,
    val programType: String,
    val estimatedQuote: Double,
    val fairMarketValue: Double,
    val estimateId: String,
    val model: String,
    val color: String,
    val memory: String,
    val marketingName: String
)
