/*
 * Pairs a monthly price with a pay-now price; both are required and non-null.
 */
package com.valsaro.commerce.domain.model

data class FrpPriceSummary(
    val monthlyPrice: MonthlyPriceProduct,
    val payNowPrice: PayNowPriceProduct
)
