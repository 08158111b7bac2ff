/*
 * Carries the monthly part of a cart as serialized data: texts, line items, price summaries and an
 * auto-pay discount flag.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so missing keys decode without failing.
 */
@Serializable
data class MonthlyDto(
    val titleText: String? = null,
    val items: List<ItemDto>? = null,
    val priceInSummary: PriceItemDto? = null,
    val hasAutoPayDiscount: Boolean? = null,
    val taxText: String? = null,
    val subtitleText: String? = null,
    val addonsPriceSummary: PriceItemDto? = null,
    val planPriceSummary: PriceItemDto? = null,
) {
}
