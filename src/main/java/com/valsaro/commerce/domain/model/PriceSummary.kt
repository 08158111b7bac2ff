/*
 * Serializable upfront and recurring price lists; neither has a default, so both are required.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceSummary(
    val upfrontPrice: List<UpfrontPrice>,
    val recurringPrices: List<RecurringPrice>
)
