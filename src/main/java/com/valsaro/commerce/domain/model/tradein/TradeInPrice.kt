/*
 * Serializable trade-in price that pairs a numeric amount with a separate display string.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInPrice(
    val amount: Double,
    val display: String,
)
