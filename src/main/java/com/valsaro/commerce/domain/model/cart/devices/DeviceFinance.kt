/*
 * Serializable financing record for one device: the three amounts are required doubles, while SKU,
 * installment ID and status may be null.
 */
package com.valsaro.commerce.domain.model.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class DeviceFinance(
    val serialNumber: String,
    val sku: String?,
    val equipmentInstallmentID: String?,
    val installmentStatus: String?,
    val installmentBalance: Double,
    val monthlyInstallment: Double,
    val totalFinanceAmount: Double,
)
