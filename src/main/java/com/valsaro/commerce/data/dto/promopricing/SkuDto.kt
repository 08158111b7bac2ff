/*
 * Carries one SKU's pricing, sale and monthly-payment flags, subcategory and applicable promotions
 * for kotlinx serialization.
 */
package com.valsaro.commerce.data.dto.promopricing

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes and leaves that property
 * null.
 */
@Serializable
data class SkuDto(
    val id: String? = null,
    val skuCode: String? = null,
    val frpPrice: FrpPriceDto? = null,
    val crpPrices: List<CrpPriceDto>? = null,
    val isOnSale: Boolean? = null,
    val isMonthlyPaymentAvailable: Boolean? = null,
    val subCategory: String? = null,
    val applicablePromotions: List<ApplicablePromotionDto>? = null
)
