/*
 * Converts a plan price DTO into the domain PlanPrice.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.PlanPrice

/**
 * A null part stays null, and a present part goes through its own toModel.
 */
internal fun PlanPriceDto.toModel() = PlanPrice(
    deposit = deposit?.toModel(),
    priceSummary = priceSummary?.toModel()
)
