/*
 * Serializable response holding one string field, sample; it has no default, so decoding fails if
 * the field is missing.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeocodersResponseDto(
    val sample: String
)
