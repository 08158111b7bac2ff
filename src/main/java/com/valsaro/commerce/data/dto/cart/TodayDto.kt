/*
 * Serializable payload for the cart's today section; every field is nullable and defaults to null
 * when missing.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class TodayDto(
    val titleText: String? = null,
    val subtitleText: String? = null,
    val items: List<ItemDto>? = null,
    val priceInSummary: PriceItemDto? = null,
    val hasAutoPayDiscount: Boolean? = null,
)
