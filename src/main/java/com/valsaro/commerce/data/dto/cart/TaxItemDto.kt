/*
 * Serializable tax amount whose currency, numeric amount and display text are all required.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class TaxItemDto(
    val currency: String,
    val amount: Double,
    val display: String
)
