/*
 * Groups a monthly-price product and a pay-now-price product into one kotlinx-serializable
 * summary.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class FrpPriceSummary(
    val monthlyPrice: MonthlyPriceProduct,
    val payNowPrice: PayNowPriceProduct
)
