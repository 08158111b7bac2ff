/*
 * Serializable cart charges payload whose sale price may be absent and then defaults to null.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class CurrentChargesDto(
    val salePrice: PriceItemDto? = null
)
