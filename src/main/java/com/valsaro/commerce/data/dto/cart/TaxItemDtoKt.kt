/*
 * Copies a TaxItemDto into the domain TaxItem field by field.
 */
@file:JvmName("TaxItemDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.TaxItem

/**
 * No rounding or formatting is applied, so the amount stays the same Double and the display text
 * is passed through unchanged.
 */
fun TaxItemDto.toModel() = TaxItem(
    currency = currency,
    amount = amount,
    display = display,
)
