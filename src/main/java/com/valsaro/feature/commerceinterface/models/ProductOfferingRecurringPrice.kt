/*
 * Holds one recurring price of a product offering, with its charge period, a PurplePrice and its
 * price alterations.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the first three fields is absent, while the four fields that default to
 * null may be omitted.
 */
@Serializable
data class ProductOfferingRecurringPrice(
    val recurringChargePeriod: String,
    val price: PurplePrice,
    val priceAlterations: List<RecurringPriceAlteration>,
    val category: String? = null,
    val priceType: String? = null,
    val chargeType: String? = null,
    val recurringChargeOccurrence: Long? = null
)
