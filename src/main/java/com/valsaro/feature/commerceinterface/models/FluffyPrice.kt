/*
 * Serializable price record holding tax-included, duty-free and tax amounts, per-tax details, and
 * list and sale prices.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes each property under its own name.
 */
@Serializable
data class FluffyPrice(
    val taxIncludedAmount: Double,
    val dutyFreeAmount: Double,
    val taxAmount: Double,
    val taxAmountDetails: List<TaxAmountDetail>,
    val listPrice: Double,
    val salePrice: Double,
    val field: Double
)
