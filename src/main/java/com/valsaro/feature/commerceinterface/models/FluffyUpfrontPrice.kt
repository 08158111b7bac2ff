/*
 * Serializable upfront price: string category, price type and charge type, a price, and its
 * alterations.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class FluffyUpfrontPrice(
    val category: String,
    val priceType: String,
    val chargeType: String,
    val price: FluffyPrice,
    val priceAlterations: List<RecurringPriceAlteration>
)
