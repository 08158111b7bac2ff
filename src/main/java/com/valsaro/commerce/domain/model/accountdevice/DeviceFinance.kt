package com.valsaro.commerce.domain.model.accountdevice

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
