/*
 * Pairs an optional upfront price with recurring prices, serializable through
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Only upfrontPrice defaults to null, so constructors must always pass recurringPrices.
 */
@Serializable
data class ProductOfferingPriceSummary(
    val upfrontPrice: UpfrontPrice? = null,
    val recurringPrices: RecurringPrice?
)
