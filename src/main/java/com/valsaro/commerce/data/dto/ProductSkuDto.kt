package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * SKU (Stock Keeping Unit) DTO — represents a single purchasable variant.
 */
@Serializable
data class ProductSkuDto(
    val id: String? = null,
    val sku: String? = null,
    val skuCode: String? = null,
    val upcCode: String? = null,
    val badges: List<BadgeDto>? = null,
    val images: List<ImageDto>? = null,
    val simType: List<String>? = null,
    val color: String? = null,
    val memory: String? = null,
    val availability: AvailabilityDto? = null,
    val frpPrice: FrpPriceDto? = null,
    val frpPromotions: List<FrpPromotionDto>? = null,
    val crpPrices: List<ProductCrpPriceDto>? = null,
    val isOnSale: Boolean? = null,
    val isMonthlyPaymentAvailable: Boolean? = null,
    val availableCartPromotions: List<String>? = null,
    val sims: List<SimDto>? = null,
    val imeiSetup: String? = null
)
