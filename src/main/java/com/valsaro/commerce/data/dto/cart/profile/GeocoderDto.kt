/*
 * Serializable shape of one geocoding result; its nested DTOs convert to domain models through
 * toModel.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class GeocoderDto(
    val address: String,
    val center: CenterDto,
    val geometry: GeometryDto,
    val id: String,
    val meta: MetaDto,
    val precision: Int,
    val relevance: Int
)
