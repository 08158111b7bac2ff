/*
 * Pairs a tariff's recurring prices with its upfront price, and either one may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class TariffPriceSummary(
    val recurringPrices: RecurringPrices?,
    val upfrontPrice: PurpleUpfrontPrice?
)
