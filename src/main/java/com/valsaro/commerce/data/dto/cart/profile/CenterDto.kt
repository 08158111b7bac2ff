/*
 * Serializable latitude and longitude pair; decoding needs both fields present.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class CenterDto(
    val lat: Double,
    val lng: Double
)
