/*
 * Serializable wrapper around an optional price summary that defaults to null when absent.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ServicePriceDto(
    val priceSummary: PriceSummaryDto? = null,
)
