/*
 * Serializable wrapper around a price summary that may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class ServicePrice(
    val priceSummary: PriceSummary?,
)
