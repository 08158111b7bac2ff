/*
 * Serializable geometry of a geocoding result: a coordinate list, a coordinate reference system
 * and a type.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class GeometryDto(
    val coordinates: List<Double>,
    val crs: CrsDto,
    val type: String
)
