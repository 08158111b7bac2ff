/*
 * Serializable pair of list and sale prices, both kept as optional strings.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class DCCAmountDto(
    val listPrice: String? = null,
    val salePrice: String? = null,
)
