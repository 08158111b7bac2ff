/*
 * Bundles a line's deposit, price summary and catalog price into one serializable record.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class LinePrice(
    val deposit: Deposit,
    val priceSummary: AccessoriesTotal,
    val catalogPrice: CatalogPrice
)
