/*
 * Maps a TaxDto to the domain Tax, converting each part that is present and leaving absent parts
 * null.
 */
@file:JvmName("TaxDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Tax

/**
 * Each safe call skips conversion for a null part, so a missing part stays null rather than
 * failing.
 */
fun TaxDto.toModel() = Tax(
    tax = tax?.toModel(),
    totalTax = totalTax?.toModel(),
    countyTax = countyTax?.toModel(),
    federalTax = federalTax?.toModel(),
    stateTax = stateTax?.toModel(),
)
