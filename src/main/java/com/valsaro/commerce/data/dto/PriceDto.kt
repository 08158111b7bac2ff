/*
 * Serializable list and sale price pair; neither field has a default, so both must be present to
 * decode.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PriceDto(
    val listPrice: Double,
    val salePrice: Double,
)
