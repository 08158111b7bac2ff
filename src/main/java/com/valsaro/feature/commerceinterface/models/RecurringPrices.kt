/*
 * Serializable recurring price amounts (list, sale and total discounts), all kept as strings.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class RecurringPrices(
    val listPrice: String,
    val salePrice: String,
    val totaldiscounts: String
)
