/*
 * Describes one serialized cart charge, with its pricing and promotions, before it is mapped to
 * the domain Charge.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.data.dto.PromotionDto
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class ChargeDto(
    val chargeId: String? = null,
    val sku: String? = null,
    val name: String? = null,
    val description: String? = null,
    val chargeType: String? = null,
    val pricing: PricingDto? = null,
    val promotions: List<PromotionDto>? = null,
)
