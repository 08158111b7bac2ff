/*
 * Holds list and sale prices, each as a number plus display text, with an optional discount
 * percent.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrice(
    val listPrice: Double,
    val displayListPrice: String,
    val salePrice: Double,
    val displaySalePrice: String,
    val discountPercent: Int?
)
