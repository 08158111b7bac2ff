/*
 * Serializable set of financed, list and sale prices, any of which may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class CatalogPrice(
    val financedPrice: PriceItem?,
    val listPrice: PriceItem?,
    val salePrice: PriceItem?
)
