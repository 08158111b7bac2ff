/*
 * Serializable pair of list and sale amounts; either may be null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val listPrice: Double?,
    val salePrice: Double?
)
