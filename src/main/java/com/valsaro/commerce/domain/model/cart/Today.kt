/*
 * Serializable cart section with items, title and subtitle text, an optional summary price, and an
 * autopay flag that input may omit.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Today(
    val items: List<Item>,
    val priceInSummary: PriceItem?,
    val subtitleText: String,
    val titleText: String,
    val hasAutoPayDiscount: Boolean? = null
)
