/*
 * Serializable request body pairing a SKU with a list of compatiblePlanSoc strings.
 */
package com.valsaro.commerce.data.dto.accountdevice.request

import kotlinx.serialization.Serializable

@Serializable
data class AccountDeviceRequestDto(
    val compatiblePlanSoc: List<String>,
    val sku: String,
)
