/*
 * Serializable contract pricing: term, frequency and price, with optional list and sale PriceItem
 * values.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPrice(
    val contractTerm: Int,
    val contractFrequency: String,
    val contractPrice: Double,
    val listPrice: PriceItem?,
    val salePrice: PriceItem?
)
