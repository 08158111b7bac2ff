/*
 * Serializable group of four whole-number amounts held as Long; all four have no defaults and must
 * be present when decoded.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class UpfrontAmount(
    val taxIncludedAmount: Long,
    val dutyFreeAmount: Long,
    val listPrice: Long,
    val salePrice: Long
)
