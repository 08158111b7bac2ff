package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.QuoteResponseDto
import com.valsaro.commerce.data.dto.cart.quote.toModel
import com.valsaro.commerce.domain.model.cart.quote.CartQuote

// Caches the mapped quote on the repository and returns a separately mapped copy.
internal class QuoteResponseMapper(private val impl: CommerceCartRepositoryImpl) : (BaseResponse<QuoteResponseDto>) -> CartQuote? {
    override fun invoke(response: BaseResponse<QuoteResponseDto>): CartQuote? {
        // A response without data or cart sets the cached quote to null, replacing any earlier
        // quote.
        impl.cartQuote = response.data?.cart?.toModel()
        return response.data?.cart?.toModel()
    }
}
