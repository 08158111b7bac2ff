/*
 * Converts a savings entry to the domain model; null fields become 0.0 or empty text.
 */
@file:JvmName("SavingsItemDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.SavingsItem

fun SavingsItemDto.toModel(): SavingsItem = SavingsItem(amount = amount ?: 0.0, display = display ?: "", label = label ?: "")
