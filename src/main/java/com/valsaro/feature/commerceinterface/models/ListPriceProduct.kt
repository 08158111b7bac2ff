/*
 * Like ListPrice, both fields are nullable, but the amount is a whole-number Long.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ListPriceProduct(
    val amount: Long?,
    val display: String?
)
