/*
 * Holds a price with numeric list and sale values, their display strings and a discount percent.
 */
package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key missing from the input still decodes.
 */
@Serializable
data class FrpPriceDto(
    val listPrice : Double? = null,
    val displayListPrice : String? = null,
    val salePrice: Double? = null,
    val displaySalePrice: String? = null,
    val discountPercent: Int? = null
)
