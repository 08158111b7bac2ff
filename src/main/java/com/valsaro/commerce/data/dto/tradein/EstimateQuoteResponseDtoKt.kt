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
        retailPrice = TradeInPrice(amount = estimatedQuote, display = "\$0.00"),
        runtimeCost = TradeInPrice(amount = estimatedQuote, display = "\$0.00"),
    )
    // estimateId fills quoteId only; the order, tracking and estimate-id fields stay empty
    // strings.
    return TradeInQuote(
        equipmentPrice = estimatedQuote,
        prices = prices,
        quoteId = estimateId,
        orderId = "",
        deviceTradeInSp = serviceProvider,
        deviceTradeInManufacturer = manufacturer,
        deviceTradeInModel = model,
        deviceTradeInProgramType = programType,
        deviceTradeInTrackingId = "",
        deviceTradeInEstimateId = "",
    )
}
