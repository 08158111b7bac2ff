/*
 * Serializable record pairing an account number and an eligibility flag with a list of per-device
 * trade-in details.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInEligibility(
    val accountNumber: String,
    val accountEligibility: Boolean,
    val tradeInDeviceInfo: List<TradeInDeviceInfo>,
)
