/*
 * Converts a pricing payload to the domain Pricing, converting each present part and leaving
 * absent parts null.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Pricing

internal fun PricingDto.toModel(): Pricing {
    return Pricing(
        listPrice = listPrice?.toModel(),
        salePrice = salePrice?.toModel(),
        financedPrice = financedPrice?.toModel(),
        taxes = taxes?.toModel()
    )
}
