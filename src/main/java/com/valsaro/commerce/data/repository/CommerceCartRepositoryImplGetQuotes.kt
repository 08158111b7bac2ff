/*
 * Requests a quote for a cart id from the API and converts the response with QuoteResponseMapper,
 * which also stores the mapped quote in the repository's cartQuote for getSavedQuotesData.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.CartRequestDto
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.cart.quote.CartQuote

internal suspend fun CommerceCartRepositoryImpl.getQuotes(cartId: String): DataResult<CartQuote?> {
    val response = apiClient.apiService.createCartQuote(
        CartRequestDto(
        cartId
    ))
    return response.toDataResult(QuoteResponseMapper(this))
}
