package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * data class for cart pricing model
 */
@Serializable
data class CartPricing(
    val subTotal: SubTotal?,
    val total: Total?,
    val tax: Tax?
)
