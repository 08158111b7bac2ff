/*
 * Serializable discount value; missing amount or display keys decode as null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValueDto(
    val amount: Double? = null,
    val display: String? = null
)
