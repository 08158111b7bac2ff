/*
 * Serializable pair of list and sale prices; either may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPrice(
    val listPrice: ListPrice?,
    val salePrice: SalePrice?
)
