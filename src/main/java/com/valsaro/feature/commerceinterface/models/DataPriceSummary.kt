/*
 * Serializable summary of upfront and recurring price lists; both fields have no default, so
 * decoding needs both.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class DataPriceSummary(
    val upfrontPrice:List<FluffyUpfrontPrice>,
    val recurringPrices:List<PriceSummaryRecurringPrice>
)
