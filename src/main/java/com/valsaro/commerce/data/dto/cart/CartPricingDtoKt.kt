/*
 * Maps cart pricing to its domain model, keeping absent parts null.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.CartPricing

fun CartPricingDto.toModel(): CartPricing = CartPricing(
    subTotal = subTotal?.toModel(),
    total = total?.toModel(),
    tax = tax?.toModel(),
)
