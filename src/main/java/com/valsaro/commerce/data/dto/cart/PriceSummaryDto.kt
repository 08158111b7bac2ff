/*
 * Holds a serialized price summary with optional monthly, pay-now and tax parts, and maps it to a
 * domain PriceSummary.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.PriceSummary
import kotlinx.serialization.Serializable

@Serializable
data class PriceSummaryDto(
    val monthlyPrice: MonthlyPriceDto? = null,
    val payNowPrice: PricingDto? = null,
    val taxes: TaxesDto? = null
)

/**
 * An absent part stays null rather than getting a default, while each present part is converted by
 * its own toModel.
 */
fun PriceSummaryDto.toModel(): PriceSummary = PriceSummary(
    monthlyPrice = monthlyPrice?.toModel(),
    payNowPrice = payNowPrice?.toModel(),
    taxes = taxes?.toModel()
)
