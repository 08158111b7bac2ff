/*
 * Converts a ChargeDto into the domain Charge, replacing null text fields with empty strings.
 */
@file:JvmName("ChargeDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.domain.model.cart.Charge

fun ChargeDto.toModel(): Charge {
    // Pricing and promotions stay null when absent instead of getting a default.
    return Charge(chargeId = chargeId ?: "",
        chargeType = chargeType ?: "",
        description = description ?: "",
        name = name ?: "",
        pricing = pricing?.toModel(),
        sku = sku ?: "",
        promotions = promotions?.map { it.toModel() },
    )
}
