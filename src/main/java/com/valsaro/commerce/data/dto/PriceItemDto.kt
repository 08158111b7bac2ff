/*
 * Serializable price entry whose amount and display text default to null when missing from the
 * input.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PriceItemDto(
    val amount: Double? = null,
    val display: String? = null,
)
