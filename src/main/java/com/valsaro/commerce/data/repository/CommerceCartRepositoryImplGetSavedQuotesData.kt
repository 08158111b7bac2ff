/*
 * Wraps the repository's cartQuote, which QuoteResponseMapper sets when mapping a getQuotes
 * response, in a success result.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.quote.CartQuote

internal fun CommerceCartRepositoryImpl.getSavedQuotesData(): DataResult.Success<CartQuote?> {
    return DataResult.Success(this.cartQuote, false)
}
