/*
 * Maps a taxes payload to the domain Taxes, converting the pay-now price only when present.
 */
@file:JvmName("TaxesDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Taxes

fun TaxesDto.toModel(): Taxes = Taxes(
    payNowPrice = payNowPrice?.toModel(),
)
