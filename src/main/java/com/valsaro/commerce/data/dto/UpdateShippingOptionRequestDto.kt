/*
 * Serializable request body carrying both cart identifiers and the chosen shipping option details.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateShippingOptionRequestDto(
    val cartId: String,
    val extCartId: String,
    val shippingOptions: ShippingOptionDetailsDto
)
