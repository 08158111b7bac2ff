/*
 * Serializable plan item; decoding fails if either field is missing.
 */
package com.valsaro.commerce.data.dto.checkout.agreement

import kotlinx.serialization.Serializable

@Serializable
data class ItemDto(
    val description : String,
    val skuCode : String,
)
