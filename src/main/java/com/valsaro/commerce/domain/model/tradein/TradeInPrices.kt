/*
 * Serializable pairing of a trade-in list price with a sale price, each a TradeInPrice.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInPrices(
    val listPrice: TradeInPrice,
    val salePrice: TradeInPrice,
)
