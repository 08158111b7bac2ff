/*
 * Maps the transfer object onto the domain DeviceFinance model, passing every field through
 * unchanged.
 */
@file:JvmName("DeviceFinanceDtoKt")

package com.valsaro.commerce.data.dto.cart.devices

import com.valsaro.commerce.domain.model.cart.devices.DeviceFinance

/**
 * Arguments are positional, so their order must match DeviceFinance's constructor parameters.
 */
fun DeviceFinanceDto.toModel() =
    DeviceFinance(
        serialNumber,
        sku,
        equipmentInstallmentID,
        installmentStatus,
        installmentBalance,
        monthlyInstallment,
        totalFinanceAmount
    )
