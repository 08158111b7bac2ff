@file:JvmName("EstimateQuoteResponseDtoKt")

package com.valsaro.commerce.data.dto.tradein

import com.valsaro.commerce.domain.model.tradein.TradeInPrice
import com.valsaro.commerce.domain.model.tradein.TradeInPrices
import com.valsaro.commerce.domain.model.tradein.TradeInQuote

/**
 * Map DTO to domain [TradeInQuote].
 */
 fun EstimateQuoteResponseDto.toModel(): TradeInQuote {
    // Both prices take estimatedQuote as their amount; their display text is a fixed string, not
    // formatted from it.
    val prices = TradeInPrices(
        listPrice = TradeInPrice(amount = estimatedQuote, display = "\$0.00"),
        salePrice = TradeInPrice(amount = estimatedQuote, display = "\$0.00"),
    )
    // estimateId fills quoteId; an estimate has no expiry date, so it stays an empty string.
    return TradeInQuote(
        estimateAmount = estimatedQuote,
        tradeInPrices = prices,
        quoteId = estimateId,
        deviceCarrier = serviceProvider,
        deviceMake = manufacturer,
        deviceModel = model,
        tradeInType = programType,
        quoteExpiryDate = "",
    )
}
