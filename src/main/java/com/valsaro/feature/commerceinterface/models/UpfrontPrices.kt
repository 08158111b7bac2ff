package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding requires all fields, including priceAlterations,
 * even when empty.
 */
@Serializable
data class UpfrontPrices(
    /**
     * Category of the price.
     */
    val category: String,
    /**
     * Type of Price.
     */
    val priceType: String,
    /**
     * Charge Type of Price.
     */
    val chargeType: String,
    val price: UpfrontAmount,
    val priceAlterations: List<UpfrontPriceAlteration>,
)
