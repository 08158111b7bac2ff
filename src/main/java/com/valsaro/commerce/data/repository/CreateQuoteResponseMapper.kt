/*
 * Turns a create-quote BaseResponse into a TradeInQuote by passing its data payload through the
 * DTO's toModel extension, and returns null when the response has no data.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.tradein.CreateQuoteResponseDto
import com.valsaro.commerce.data.dto.tradein.toModel
import com.valsaro.commerce.domain.model.tradein.TradeInQuote

/**
 * Response mapper for create quote endpoint.
 */
internal object CreateQuoteResponseMapper : Function1<BaseResponse<CreateQuoteResponseDto>, TradeInQuote?> {
    override fun invoke(response: BaseResponse<CreateQuoteResponseDto>): TradeInQuote? {
        // When data is null, toModel never runs and the null goes straight back to the caller.
        return response.data?.toModel()
    }
}
