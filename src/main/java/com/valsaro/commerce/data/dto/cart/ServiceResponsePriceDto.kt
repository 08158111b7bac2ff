/*
 * Serializable holder wrapping one price summary, converted to a protection plan price below.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ServiceResponsePriceDto(
    val priceSummary: PriceSummaryDto,
)
