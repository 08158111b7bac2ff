/*
 * Holds a discount as a numeric amount plus display text, both optional.
 */
package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValueDto(
    val amount: Double? = null,
    val display: String? = null,
)
