/*
 * Serializable discount pairing a numeric amount with its display text; either may be null.
 */
package com.valsaro.commerce.domain.model.promopricing

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValue(
    val amount: Double?,
    val display: String?
)
