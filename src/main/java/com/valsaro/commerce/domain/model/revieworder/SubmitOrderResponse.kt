/*
 * Carries the result of submitting an order: three string identifiers plus the CartQuote, all
 * serializable with kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.revieworder

import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import kotlinx.serialization.Serializable

@Serializable
data class SubmitOrderResponse(
    val externalOrderNumber: String,
    val orderId: String,
    val orderNumber: String,
    val quote: CartQuote
)
