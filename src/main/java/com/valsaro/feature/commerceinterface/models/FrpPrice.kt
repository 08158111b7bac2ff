/*
 * Serializable wrapper holding only a price summary, with no other fields.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrice(
    val priceSummary: FrpPriceSummary
)
