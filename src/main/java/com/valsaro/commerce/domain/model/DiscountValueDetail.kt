/*
 * Serializable discount value with an optional amount and display text, both defaulting to null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValueDetail(
    val amount: Double? = null,
    val display: String? = null
)
