/*
 * Serializable pair of a deposit and a price summary, each null when missing from the input.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class PlanPriceDto(
    val deposit : DepositDto? = null,
    val priceSummary : PriceSummaryDto? = null
)
