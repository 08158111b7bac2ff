/*
 * Trade-in progress flags; defaults mean unverified, neither accepted nor skipped.
 */
package com.valsaro.commerce.domain.model.tradein

data class TradeInDeviceStatus(
    val verified: Boolean = false,
    val isTradeInAccepted: Boolean = false,
    val isTradeInSkipped: Boolean = false
)
