/*
 * Serializable wrapper nesting one ServicePriceSummary under its priceSummary field.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ServicePrice(
    val priceSummary: ServicePriceSummary
)
