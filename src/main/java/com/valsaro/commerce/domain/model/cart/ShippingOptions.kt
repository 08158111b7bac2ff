/*
 * Serializable record of one cart shipping choice: carrier, display name, cost, optional tax and
 * promotions.
 */
package com.valsaro.commerce.domain.model.cart

import com.valsaro.commerce.domain.model.Promotion
import kotlinx.serialization.Serializable

/**
 * Tax and promotions may be null.
 */
@Serializable
data class ShippingOptions(
    val carrier: String,
    val displayName:String,
    val cost: PriceItem,
    val tax: PriceItem?,
    val promotions: List<Promotion>?
)
