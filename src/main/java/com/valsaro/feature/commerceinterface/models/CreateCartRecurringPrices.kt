/*
 * Serializable list, sale and total-discount prices, all held as Strings rather than numbers.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartRecurringPrices(
    val listPrice: String,
    val salePrice: String,
    val totaldiscounts: String
)
