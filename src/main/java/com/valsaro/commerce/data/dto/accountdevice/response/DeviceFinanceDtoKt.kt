/*
 * Maps a device finance response into its domain model, filling in absent values.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.DeviceFinance

/**
 * A missing serial number becomes empty and missing amounts become 0.0; the other fields are
 * passed as they are.
 */
fun DeviceFinanceDto.toModel() = DeviceFinance(
    serialNumber.orEmpty(), sku, equipmentInstallmentID, installmentStatus,
    installmentBalance ?: 0.0, monthlyInstallment ?: 0.0, totalFinanceAmount ?: 0.0
)
