/*
 * Serializable amount with display text; both default to null, so may be omitted.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceItem(
    val amount: Double? = null,
    val display: String? = null
)
