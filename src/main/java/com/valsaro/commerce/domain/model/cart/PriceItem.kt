/*
 * Serializable numeric amount with a separate display string; neither is computed from the other.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class PriceItem(
    val amount: Double,
    val display: String
)
