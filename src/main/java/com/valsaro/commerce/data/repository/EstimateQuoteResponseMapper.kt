/*
 * Turns an estimate-quote BaseResponse into the same TradeInQuote model that create quotes use, by
 * mapping its data payload with toModel; it returns null when no payload is present.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.tradein.EstimateQuoteResponseDto
import com.valsaro.commerce.data.dto.tradein.toModel
import com.valsaro.commerce.domain.model.tradein.TradeInQuote

/**
 * Response mapper for estimate quote endpoint.
 */
internal object EstimateQuoteResponseMapper : Function1<BaseResponse<EstimateQuoteResponseDto>, TradeInQuote?> {
    override fun invoke(response: BaseResponse<EstimateQuoteResponseDto>): TradeInQuote? {
        // A null payload short-circuits to null, so callers must handle a missing quote.
        return response.data?.toModel()
    }
}
