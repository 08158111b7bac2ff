/*
 * Groups a cart quote, shipping options, shipping address and a down-payment flag into one
 * immutable value.
 */
package com.valsaro.commerce.domain.model.cart

import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.cart.quote.CartQuote

/**
 * All fields are nullable, and the flag defaults to null when omitted.
 */
data class CartReviewContent(
    val cartQuote: CartQuote?,
    val shippingOption: List<ShippingOption>?,
    val shippingAddress: Address?,
    val downPaymentChanged: Boolean? = null
)
