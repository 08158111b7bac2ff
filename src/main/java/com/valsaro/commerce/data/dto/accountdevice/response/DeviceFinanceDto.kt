package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceFinanceDto(
    @SerialName("serialNumber") val serialNumber: String? = null,
    @SerialName("sku") val sku: String? = null,
    @SerialName("equipmentInstallmentID") val equipmentInstallmentID: String? = null,
    @SerialName("installmentStatus") val installmentStatus: String? = null,
    @SerialName("installmentBalance") val installmentBalance: Double? = null,
    @SerialName("monthlyInstallment") val monthlyInstallment: Double? = null,
    @SerialName("totalFinanceAmount") val totalFinanceAmount: Double? = null
)
