/*
 * Serializable cart price summary in which the monthly, pay-now and tax parts may each be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class PriceSummary(
    val monthlyPrice: MonthlyPrice?,
    val payNowPrice: Pricing?,
    val taxes: Taxes?
)
