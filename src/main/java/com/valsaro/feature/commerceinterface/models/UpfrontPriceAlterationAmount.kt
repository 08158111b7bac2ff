/*
 * Serializable pair of whole-number amounts, one with tax included and one duty free.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class UpfrontPriceAlterationAmount(
    val taxIncludedAmount: Long,
    val dutyFreeAmount: Long
)
