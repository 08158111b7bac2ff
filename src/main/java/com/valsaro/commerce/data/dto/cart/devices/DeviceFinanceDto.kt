/*
 * Carries one device's financing figures as a serializable transfer object.
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.Serializable

/**
 * With default Json settings, decoding fails when any non-nullable field is missing or null.
 */
@Serializable
data class DeviceFinanceDto(
    val serialNumber: String,
    val sku: String?,
    val equipmentInstallmentID: String?,
    val installmentStatus: String?,
    val installmentBalance: Double,
    val monthlyInstallment: Double,
    val totalFinanceAmount: Double
)
