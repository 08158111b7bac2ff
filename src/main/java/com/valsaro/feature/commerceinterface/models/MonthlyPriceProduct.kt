/*
 * Serializable monthly price for a product, with non-null list and sale prices plus a contract
 * term and frequency.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPriceProduct(
    val listPrice: ListPriceProduct,
    val salePrice: SalePriceProduct,
    val contractTerm: Long,
    val contractFrequency: String
)
