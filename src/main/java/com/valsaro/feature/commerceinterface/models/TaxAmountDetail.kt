/*
 * A serializable tax entry that pairs a string type with a numeric amount.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class TaxAmountDetail(
    val type: String,
    val amount: Double
)
