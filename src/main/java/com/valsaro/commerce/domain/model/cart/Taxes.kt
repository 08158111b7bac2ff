/*
 * Serializable cart tax holder whose only field, the pay-now price, may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Taxes(
    val payNowPrice: Pricing?
)
