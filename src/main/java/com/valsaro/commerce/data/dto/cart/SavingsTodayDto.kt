/*
 * Serializable savings payload; both fields default to null when absent from the JSON.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class SavingsTodayDto(
    val items: List<SavingsItemDto>? = null,
    val total: Double? = null,
)
