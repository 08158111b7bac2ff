/*
 * Serializable record grouping three descriptive strings with a PurplePrice and a
 * RecurringPriceAlteration list; no field has a default, so each is required.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferingUpfrontPrice (
    val category: String,
    val priceType: String,
    val chargeType: String,
    val price: PurplePrice,
    val priceAlterations: List<RecurringPriceAlteration>
)
