/*
 * Serializable promotion payload in which promoId may be absent but applicableDevices is required.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class PromotionDetailsDto(
    val promoId: String? = null,
    val applicableDevices: List<ApplicableDevicesDto>
)
