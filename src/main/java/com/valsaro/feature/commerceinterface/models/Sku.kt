/*
 * Serializable record of one SKU's descriptive fields, images and badges, availability, prices,
 * promotions and SIM details, with nested model types for the structured parts.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default or nullable type, so decoding fails unless every field is present and
 * non-null.
 */
@Serializable
data class Sku(
    val skuCode: String,
    val images: List<Image>,
    val badges: List<Badge>,
    val color: String,
    val memory: String,
    val availability: Availability,
    val id: String,
    val condition: String,
    val memoryUom: String,
    val upcCode: String,
    val simType: List<String>,
    val frpPrice: FrpPrice,
    val frpPromotions: List<FrpPromotion>,
    val crpPrices: List<CrpPrice>,
    val isMonthlyPaymentAvailable: Boolean,
    val isOnSale: Boolean,
    val availableCartPromotions: List<AvailableCartPromotion>,
    val sims: List<Sim>,
    val imeiSetup: String
)
