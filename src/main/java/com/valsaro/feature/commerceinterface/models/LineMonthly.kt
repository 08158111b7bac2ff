/*
 * Bundles display texts, monthly items, overall, add-on and plan price summaries, and an auto-pay
 * discount flag into one serializable value.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so kotlinx.serialization decoding fails unless all
 * eight fields are present.
 */
@Serializable
data class LineMonthly(
    val titleText: String,
    val items: List<MonthlyItem>,
    val priceInSummary: ListPrice,
    val hasAutoPayDiscount: Boolean,
    val taxText: String,
    val subtitleText: String,
    val addonsPriceSummary: ListPrice,
    val planPriceSummary: PlanPriceSummary
)
