/*
 * Serializable wrapper for the required list of geocoder entries.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoderResponseDto(
    val geocoders: List<GeocoderDto>
)
