/*
 * Pairs a priceType string with its price and additional details.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so each must be present when decoding.
 */
@Serializable
data class PurplePriceAlteration(
    val priceType: String,
    val price: PriceAlterationPrice,
    val additionalDetails: AdditionalDetails,
)
