/*
 * Maps a quote-creation response to a domain TradeInQuote, building it from the first quote in the
 * list plus the IMEI from the outer response.
 */
@file:JvmName("CreateQuoteResponseDtoKt")

package com.valsaro.commerce.data.dto.tradein

import com.valsaro.commerce.domain.model.tradein.TradeInPrice
import com.valsaro.commerce.domain.model.tradein.TradeInPrices
import com.valsaro.commerce.domain.model.tradein.TradeInQuote

/**
 * Returns null when tradeInQuotes is empty; with quotes [A, B], only A is mapped and B is ignored.
 */
fun CreateQuoteResponseDto.toModel(): TradeInQuote? {
    // Both prices carry the same fixed second argument, so only quoteAmount varies between
    // responses.
    val dto = tradeInQuotes.firstOrNull() ?: return null
    // List and sale prices both reuse quoteAmount. Condition is GOOD only when
    // damageFee is null or exactly 0.0, otherwise BAD.
    return TradeInQuote(
        quoteAmount = dto.quoteAmount,
        tradeInPrices =
            TradeInPrices(
                listPrice = TradeInPrice(dto.quoteAmount, "$0.00"),
                salePrice = TradeInPrice(dto.quoteAmount, "$0.00"),
            ),
        quoteId = dto.quotationId,
        deviceImei = imei,
        deviceCarrier = dto.serviceProvider,
        deviceMake = dto.manufacturer,
        deviceModel = dto.model,
        tradeInType = dto.programType,
        deviceCondition = if ((dto.damageFee ?: 0.0) == 0.0) "GOOD" else "BAD",
        quoteExpiryDate = dto.quoteExpirationDate,
    )
}
