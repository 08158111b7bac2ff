/*
 * Serializable pairing of a charge type with its list and sale prices, both Doubles.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ChargeSummary(
    val chargeType: String,
    val listPrice: Double,
    val salePrice: Double
)
