/*
 * Serializable price breakdown holding separate lists of upfront and recurring price entries.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PriceSummary(
    val upfrontPrice: List<UpfrontPrice>,
    val recurringPrices: List<RecurringPrice>
)
