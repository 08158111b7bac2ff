/*
 * Maps ServicePriceDto to ServicePrice, leaving the summary null when the payload has none.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.ServicePrice

internal fun ServicePriceDto.toModel() = ServicePrice(
    priceSummary = priceSummary?.toModel(),
)
