/*
 * Serializable tax breakdown for a cart, in which each of the five parts may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Tax(
    val tax:  TaxItem?,
    val totalTax:  PriceItem?,
    val countyTax:  PriceItem?,
    val federalTax:  PriceItem?,
    val stateTax:  PriceItem?
)
