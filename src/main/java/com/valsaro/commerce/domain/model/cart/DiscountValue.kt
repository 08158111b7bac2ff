/*
 * Serializable discount holding an integer amount and its display text.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValue(
    val amount: Int,
    val display: String
)
