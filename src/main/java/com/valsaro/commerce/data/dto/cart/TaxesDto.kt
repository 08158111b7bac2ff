/*
 * Serializable cart taxes payload; its single pay-now price defaults to null when absent.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class TaxesDto(
    val payNowPrice: PricingDto? = null,
)
