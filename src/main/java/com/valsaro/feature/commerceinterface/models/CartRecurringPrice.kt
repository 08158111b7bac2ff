/*
 * Describes one repeating cart charge: its period, occurrence count, price and price alterations.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys.
 */
@Serializable

data class CartRecurringPrice(
    val category: String,
    val priceType: String,
    val chargeType: String,
    val recurringChargePeriod: String,
    val recurringChargeOccurrence: Long,
    val price: RecurringCartPrice,
    val priceAlterations: List<PriceAlterations>
)
