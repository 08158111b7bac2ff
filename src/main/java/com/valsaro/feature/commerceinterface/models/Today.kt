/*
 * Serializable data holding title and subtitle text, a list of MonthlyItem values and a ListPrice.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Today(
    val titleText: String,
    val subtitleText: String,
    val items: List<MonthlyItem>,
    val priceInSummary: ListPrice
)
