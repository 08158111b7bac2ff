/*
 * Maps a shipping option transfer object to the domain model, converting its price and promotion
 * entries positionally.
 */
@file:JvmName("ShippingOptionsDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.domain.model.cart.ShippingOptions

fun ShippingOptionsDto.toModel(): ShippingOptions = with(this) {
    ShippingOptions(
        carrier,
        displayName,
        cost.toModel(),
        tax?.toModel(),
        promotions?.map { it.toModel() }
    )
}
