/*
 * Immutable value grouping an address string with its center, geometry, meta, id, and integer
 * precision and relevance.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Geocoders(
    val address: String,
    val center: Center,
    val geometry: Geometry,
    val id: String,
    val meta: Meta,
    val precision: Int,
    val relevance: Int
)
