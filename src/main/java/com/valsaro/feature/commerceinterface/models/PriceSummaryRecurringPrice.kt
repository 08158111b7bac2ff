/*
 * Describes one recurring charge in a price summary, with its price and the alterations made to
 * that price.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing.
 */
@Serializable
data class PriceSummaryRecurringPrice(
    val category: String,
    val priceType: String,
    val chargeType: String,
    val recurringChargePeriod: String,
    val recurringChargeOccurrence: Long,
    val price: FluffyPrice,
    val priceAlterations: List<RecurringPriceAlteration>
)
