/*
 * Serializable amount pair where the tax-included amount is required and the duty-free amount may
 * be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PriceAlterationPrice(
    val taxIncludedAmount: Double,
    val dutyFreeAmount: Double?
)
