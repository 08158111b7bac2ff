/*
 * Maps a savings DTO to the domain Savings, converting each present section and keeping missing
 * sections null.
 */
@file:JvmName("SavingsDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Savings

fun SavingsDto.toModel(): Savings {
    val safeFuture = future?.toModel()
    val safeMonthly = monthly?.toModel()
    val safeToday = today?.toModel()
    return Savings(safeFuture, safeMonthly, safeToday)
}
