/*
 * Serializable recurring price entry for cart creation: a charge period and occurrence count, an
 * amount object, and a list of price alterations.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartRecurringPrice(
    val category: String,
    val priceType: String,
    val chargeType: String,
    val recurringChargePeriod: String,
    val recurringChargeOccurrence: Long,
    val price: CreateCartRecurringAmount,
    val priceAlterations: List<CreateCartPriceAlteration>
)
