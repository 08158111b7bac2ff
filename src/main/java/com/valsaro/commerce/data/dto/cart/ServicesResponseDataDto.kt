/*
 * Serializable wrapper around a list of service entries, which may be empty.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ServicesResponseDataDto(
    val services: List<ServicesResponseDto>,
)
