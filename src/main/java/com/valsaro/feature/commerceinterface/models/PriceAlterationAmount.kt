/*
 * Holds two Long amounts for serialization; both are required because neither has a default.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PriceAlterationAmount(
    val taxIncludedAmount: Long,
    val dutyFreeAmount: Long
)
