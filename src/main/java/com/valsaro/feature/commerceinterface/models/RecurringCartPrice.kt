/*
 * Serializable recurring cart price holding whole-number Long amounts, a list of tax details, and
 * list and sale prices.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class RecurringCartPrice(
    val taxIncludedAmount: Long,
    val dutyFreeAmount: Long,
    val taxAmount: Long,
    val taxAmountDetails: List<TaxAmountDetails>,
    val listPrice: Long,
    val salePrice: Long,
)
