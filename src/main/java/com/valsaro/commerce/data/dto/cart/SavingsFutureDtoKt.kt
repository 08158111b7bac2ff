/*
 * Converts a future-savings DTO to its domain model, mapping each item and using an empty list for
 * missing items and 0.0 for a missing total.
 */
@file:JvmName("SavingsFutureDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.SavingsFuture

fun SavingsFutureDto.toModel(): SavingsFuture {
    val safeItems = (items ?: emptyList()).map { it.toModel() }
    val safeTotal = total ?: 0.0
    return SavingsFuture(safeItems, safeTotal)
}
