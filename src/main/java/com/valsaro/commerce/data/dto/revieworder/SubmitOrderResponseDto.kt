/*
 * Carries the server's reply to an order submission, decoded with kotlinx.serialization.
 */
package com.valsaro.commerce.data.dto.revieworder

import com.valsaro.commerce.data.dto.cart.quote.CartQuoteDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is non-null with no default, so a reply missing any of these keys fails decoding.
 */
@Serializable
data class SubmitOrderResponseDto(

    @SerialName("externalOrderNumber")
    val externalOrderNumber: String,
    @SerialName("orderId")
    val orderId: String,
    @SerialName("orderNumber")
    val orderNumber: String,
    @SerialName("quote")
    val quote: CartQuoteDto
)
