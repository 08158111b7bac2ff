/*
 * Holds a serialized price and converts it to a domain PriceItem.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.PriceItem
import kotlinx.serialization.Serializable

@Serializable
data class PriceItemDto(
    val amount: Double? = null,
    val display: String? = null
)

/**
 * A missing amount becomes 0.0 and a missing display becomes the text "0".
 */
fun PriceItemDto.toModel(): PriceItem = PriceItem(
    amount = amount ?: 0.0,
    display = display ?: "0"
)
