/*
 * Serializable tax breakdown where every part is optional and becomes null when missing from the
 * input.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * The tax field uses TaxItemDto, while the other four parts use PriceItemDto.
 */
@Serializable
data class TaxDto(
    val tax: TaxItemDto? = null,
    val totalTax: PriceItemDto? = null,
    val countyTax: PriceItemDto? = null,
    val federalTax: PriceItemDto? = null,
    val stateTax: PriceItemDto? = null,
)
