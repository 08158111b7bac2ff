/*
 * Carries list and sale prices, their display strings and a discount percentage.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class FrpPriceDto(
    val listPrice: Double? = null,
    val displayListPrice: String? = null,
    val salePrice: Double? = null,
    val displaySalePrice: String? = null,
    val discountPercent: Long? = null
)
