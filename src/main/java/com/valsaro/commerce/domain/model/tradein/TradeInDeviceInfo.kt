/*
 * Holds one device's trade-in details: identifiers, specs, eligibility statuses, maximum trade-in
 * value and any device-info errors.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization fails decoding when any field is missing.
 */
@Serializable
data class TradeInDeviceInfo(
    val imei: String,
    val primaryImei: String,
    val make: String,
    val model: String,
    val carrier: String,
    val memory: String,
    val marketName: String,
    val color: String,
    val tradeInDeviceId: String,
    val deviceType: String,
    val eligibilityStatus: List<EligibilityStatus>,
    val maxTradeInValue: Double,
    val deviceInfoErrorList: List<DeviceInfoError>
)
