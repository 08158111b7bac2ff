/*
 * Serializable shape of an account's trade-in eligibility, with per-device details held in
 * deviceInfo.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInEligibilityDto(
    val accountnumber: String,
    val accounteligibility: Boolean,
    val deviceInfo: List<TradeInDeviceInfoDto>,
)
