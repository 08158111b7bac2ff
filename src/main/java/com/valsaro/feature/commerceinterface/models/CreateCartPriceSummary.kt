/*
 * Serializable cart price breakdown that pairs one upfront price with its recurring prices.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartPriceSummary(val upfrontPrice: CreateCartUpfrontPrice, val recurringPrices: CreateCartRecurringPrices)
