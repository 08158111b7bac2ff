package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Price information for trade-in device
 */
@Serializable
data class TradeInPrice(
    val amount: Double,
    val display: String
)
