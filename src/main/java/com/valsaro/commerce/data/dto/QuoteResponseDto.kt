/*
 * Wraps a cart quote as the only field of a serializable response body.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.data.dto.cart.quote.CartQuoteDto
import kotlinx.serialization.Serializable

@Serializable
data class QuoteResponseDto(
    val cart: CartQuoteDto,
)
