/*
 * Maps a subtotal payload to the domain SubTotal by converting each section that is present and
 * keeping absent sections null.
 */
@file:JvmName("SubTotalDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.SubTotal

/**
 * A null promotions list becomes an empty list, while the other missing sections stay null.
 */
fun SubTotalDto.toModel(): SubTotal = SubTotal(
    catalogPrice = catalogPrice?.toModel(),
    charges = charges?.toModel(),
    credits = credits?.toModel(),
    deposit = deposit?.toModel(),
    priceSummary = priceSummary?.toModel(),
    promotions = promotions.orEmpty().map { it.toModel() },
)
