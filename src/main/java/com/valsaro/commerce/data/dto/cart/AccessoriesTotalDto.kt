/*
 * Serializable cart payload for accessory totals; every price part may be absent and defaults to
 * null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class AccessoriesTotalDto(
    val monthlyPrice: MonthlyPriceDto? = null,
    val payNowPrice: PricingDto? = null,
    val taxes: TaxesDto? = null
)
