/*
 * Serializable pair of Price values held in payNowPrice and monthlyPrice.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ServicePriceSummary(
    val payNowPrice: Price,
    val monthlyPrice: Price
)
