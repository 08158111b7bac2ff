/*
 * Holds one SKU's product data, where every property is nullable and defaults to null, so a
 * decoded payload may omit any field and data-class equality compares all twenty properties.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization can only handle this class if every nested type it holds, such as
 * ProductImage, Badge and Sim, is also serializable.
 */
@Serializable
data class Sku(
    val sku: String? = null,
    val skuCode: String? = null,
    val images: List<ProductImage>? = null,
    val badges: List<Badge>? = null,
    val color: String? = null,
    val memory: String? = null,
    val availability: Availability? = null,
    val id: String? = null,
    val condition: String? = null,
    val memoryUom: String? = null,
    val upcCode: String? = null,
    val simType: List<String>? = null,
    val frpPrice: FrpPrice? = null,
    val frpPromotions: List<ProductFrpPromotion>? = null,
    val crpPrices: List<ProductCrpPrice>? = null,
    val isMonthlyPaymentAvailable: Boolean? = null,
    val isOnSale: Boolean? = null,
    val availableCartPromotions: List<String>? = null,
    val sims : List<Sim>? = null,
    val imeiSetup: String? =  null
)
