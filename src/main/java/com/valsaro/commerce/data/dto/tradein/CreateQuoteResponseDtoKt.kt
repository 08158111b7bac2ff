@file:JvmName("CreateQuoteResponseDtoKt")

package com.valsaro.commerce.data.dto.tradein

import com.valsaro.commerce.domain.model.tradein.TradeInPrice
import com.valsaro.commerce.domain.model.tradein.TradeInPrices
import com.valsaro.commerce.domain.model.tradein.TradeInQuote

fun CreateQuoteResponseDto.toModel(): TradeInQuote? {
    // An empty quote list yields null.
    val dto = tradeInQuotes.firstOrNull() ?: return null
    // Original and promotional prices both reuse quoteAmount. Condition is GOOD only when
    // damageFee is null or exactly 0.0, otherwise BAD.
    return TradeInQuote(
        quoteAmount = dto.quoteAmount,
        prices =
            TradeInPrices(
                original = TradeInPrice(dto.quoteAmount, "$0.00"),
                promotional = TradeInPrice(dto.quoteAmount, "$0.00"),
            ),
        quotationId = dto.quotationId,
        imei = imei,
        serviceProvider = dto.serviceProvider,
        manufacturer = dto.manufacturer,
        model = dto.model,
        programType = dto.programType,
        condition = if ((dto.damageFee ?: 0.0) == 0.0) "GOOD" else "BAD",
        quoteExpirationDate = dto.quoteExpirationDate,
    )
}
