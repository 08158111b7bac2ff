/*
 * Serializable future-savings payload with an optional item list and total, both defaulting to
 * null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class SavingsFutureDto(
    val items: List<SavingsItemDto>? = null,
    val total: Double? = null
)
