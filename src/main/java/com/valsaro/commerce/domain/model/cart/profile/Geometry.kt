/*
 * Immutable value holding a list of coordinate doubles, a crs and a type string, compared by
 * content.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Geometry(
    val coordinates: List<Double>,
    val crs: Crs,
    val type: String
)
