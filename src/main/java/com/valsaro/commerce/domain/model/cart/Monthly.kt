/*
 * Holds monthly pricing data: three nullable price summaries, line items, an auto-pay discount
 * flag and display texts.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires PriceItem and Item to be serializable as well.
 */
@Serializable
data class Monthly(
    val addonsPriceSummary: PriceItem?,
    val hasAutoPayDiscount: Boolean,
    val items: List<Item>,
    val planPriceSummary: PriceItem?,
    val priceInSummary: PriceItem?,
    val subtitleText: String,
    val taxText: String,
    val titleText: String
)
