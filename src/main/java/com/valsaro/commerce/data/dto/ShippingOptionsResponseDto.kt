/*
 * Serializable response body wrapping the list of shipping option DTOs.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionsResponseDto(
    val shippingOptions: List<ShippingOptionDto>
)
