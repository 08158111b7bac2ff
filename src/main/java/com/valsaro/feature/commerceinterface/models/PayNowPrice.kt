/*
 * Serializable pair of ListPrice values, list and sale, both non-null and without defaults, so
 * both are required.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PayNowPrice(
    val listPrice: ListPrice,
    val salePrice: ListPrice
)
