/*
 * Serializable shipping option holding carrier, display name, cost, a nullable tax, and promotions
 * that default to null when omitted.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.data.dto.PromotionDto
import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionsDto(
    val carrier: String,
    val displayName: String,
    val cost: PriceItemDto,
    val tax: PriceItemDto?,
    val promotions: List<PromotionDto>? = null
)
