/*
 * Converts monthly savings and each entry to domain models; nulls become an empty list, 0 or 0.0.
 */
@file:JvmName("SavingsMonthlyDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.SavingsMonthly

fun SavingsMonthlyDto.toModel(): SavingsMonthly = SavingsMonthly(
    items = (items ?: emptyList()).map { it.toModel() },
    terms = terms ?: 0, total = total ?: 0.0
)
