/*
 * Serializable cart total whose monthly and pay-now prices default to null when absent.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class TotalDto(
    val monthlyPrice: MonthlyPriceDto? = null,
    val payNowPrice: PricingDto? = null
)
