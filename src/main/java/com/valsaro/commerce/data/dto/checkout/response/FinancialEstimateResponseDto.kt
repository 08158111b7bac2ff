/*
 * Serializable financial estimate reply holding the cart, optional metadata and an optional
 * down-payment-changed flag.
 */
package com.valsaro.commerce.data.dto.checkout.response

import com.valsaro.commerce.data.dto.CartMetaDataDto
import com.valsaro.commerce.data.dto.cart.CartDto
import kotlinx.serialization.Serializable

/**
 * Both optional fields default to null, so payloads that omit them still deserialize.
 */
@Serializable
data class FinancialEstimateResponseDto(
    val cart: CartDto,
    val cartMetaData: List<CartMetaDataDto>? = null,
    val downPaymentChanged: Boolean? = null
)
