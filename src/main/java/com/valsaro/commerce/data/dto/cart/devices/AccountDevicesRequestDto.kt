/*
 * Request body carrying a sku and a compatiblePlanSoc list; neither field has a default, so both
 * are required.
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class AccountDevicesRequestDto(
    val compatiblePlanSoc: List<String>,
    val sku: String,
)
