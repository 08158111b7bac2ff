/*
 * Serializable request whose only field is the device IMEI.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class GetTradeInDeviceImageRequestDto(
    val imei: String
)
