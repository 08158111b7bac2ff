/*
 * Serializable pair of Long amounts, one tax-included and one duty-free, both required.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AlterationTaxAmount(
    val taxIncludedAmount: Long,
    val dutyFreeAmount: Long
)
