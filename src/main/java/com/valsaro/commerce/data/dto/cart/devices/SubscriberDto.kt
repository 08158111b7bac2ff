/*
 * Carries one subscriber's devices, eligibility and financing as decoded by kotlinx.serialization.
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.Serializable

/**
 * Absent contact, model or trade-in price take defaults; other fields must be present.
 */
@Serializable
data class SubscriberDto(
    val deviceDetails: List<SubscriberDeviceDetailsDto>,
    val phoneNumber: String,
    val contact: SubscriberContactDto? = null,
    val model: String = "",
    val eligibility: EligibilityDto,
    val standardTradeInPrice: Double? = null,
    val deviceFinance: List<DeviceFinanceDto>
)
