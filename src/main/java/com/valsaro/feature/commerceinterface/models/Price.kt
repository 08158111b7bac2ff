/*
 * Serializable price with a contract term, list and sale prices of the same ListPrice type, and a
 * frequency that may be omitted.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val contractTerm: Double,
    val listPrice: ListPrice,
    val salePrice: ListPrice,
    val contractFrequency: String? = null
)
