package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Trade-in list and sale price information
 */
@Serializable
data class TradeInPrices(
    val listPrice: TradeInPrice,
    val salePrice: TradeInPrice
)
