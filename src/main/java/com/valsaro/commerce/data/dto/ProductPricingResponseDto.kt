/*
 * Serializable pricing response where every field defaults to null, and crpPrices holds groups of
 * CRP prices.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductPricingResponseDto(
    val defaultSku: String? = null,
    val crpPrices: List<List<CrpPriceDto>>? = null,
    val frpPrice: List<FrpPriceDto>? = null,
    val subCategory: String? = null,
    val promotions: List<PromotionDto>? = null
)
