/*
 * Serializable price set with nullable list, sale and financed prices plus taxes, which
 * PriceSummary holds as its pay-now price.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Pricing(
    val listPrice: PriceItem?,
    val salePrice: PriceItem?,
    val financedPrice: PriceItem?,
    val taxes: Taxes?
)
