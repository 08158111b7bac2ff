/*
 * Holds a cart's serializable price breakdown: one-off upfront prices alongside repeating charges.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable

data class CartPriceSummary(
    val upfrontPrice: List<CartUpfrontPrice>,
    val recurringPrices: List<CartRecurringPrice>
)
