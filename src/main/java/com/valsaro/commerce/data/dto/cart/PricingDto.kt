/*
 * Serializable cart pricing payload whose price parts and taxes each default to null when absent.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class PricingDto(
    val listPrice: PriceItemDto? = null,
    val salePrice: PriceItemDto? = null,
    val financedPrice: PriceItemDto? = null,
    val taxes: TaxesDto? = null
)
