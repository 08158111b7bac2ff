package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Device information with eligibility for trade-in.
 */
@Serializable
data class TradeInDeviceInfoDto(
    val imei: String,
    val primaryImei: String? = null,
    val make: String? = null,
    val model: String? = null,
    val carrier: String? = null,
    val memory: String? = null,
    val marketName: String? = null,
    val color: String? = null,
    val tradeinDeviceId: String? = null,
    val deviceType: String? = null,
    val eligibilityStatus: List<EligibilityStatusDto>,
    val maxTradeInValue: Double? = null,
    val deviceInfoErrorList: List<DeviceInfoErrorDto>? = null
)
