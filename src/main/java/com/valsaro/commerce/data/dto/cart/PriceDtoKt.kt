/*
 * Converts a price DTO into the domain Price, mapping each part separately.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.domain.model.cart.Price

/**
 * A missing promotion list stays null rather than becoming empty; otherwise each promotion is
 * mapped in its original order.
 */
internal fun PriceDto.toModel() = Price(
    catalogPrice = catalogPrice?.toModel(),
    priceSummary = priceSummary?.toModel(),
    promotions = promotions?.map { it.toModel() }
)
