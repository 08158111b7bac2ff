/*
 * Serializable price data holding a catalog price, a price summary and a promotion list, each
 * nullable and null by default.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.data.dto.PromotionDto
import kotlinx.serialization.Serializable

@Serializable
data class PriceDto (
    val catalogPrice: PricingDto? = null,
    val priceSummary: PriceSummaryDto? = null,
    val promotions: List<PromotionDto>? = null
) {
    /**
     * Builds the text by string concatenation, so any null field prints as "null" and the
     * promotion list prints through its own toString.
     */
    override fun toString() =
        "PriceDto(" +
                "catalogPrice=" + catalogPrice +
                ", priceSummary=" + priceSummary +
                ", promotions=" + promotions + ")"

}
