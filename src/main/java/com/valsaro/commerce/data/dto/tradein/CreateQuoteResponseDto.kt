/*
 * Serializable quote-creation response holding the account number, the device IMEI and its
 * trade-in quotes.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class CreateQuoteResponseDto(
    val accountNumber: String,
    val imei: String,
    val tradeInQuotes: List<TradeInQuoteDto>,
)
