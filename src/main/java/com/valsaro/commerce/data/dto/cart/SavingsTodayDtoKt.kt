/*
 * Maps savings DTOs to the domain model, turning missing items into an empty list and a missing
 * total into 0.0.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.SavingsToday

internal fun SavingsTodayDto.toModel() = SavingsToday(
    items = items.orEmpty().map { it.toModel() },
    total = total ?: 0.0,
)
