/*
 * Serializable request body holding one query string, which must always be supplied because it has
 * no default.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeocodersRequestDto(
    val query: String
)
