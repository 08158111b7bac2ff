/*
 * Holds a point as latitude and longitude values, both non-null doubles.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Center(
    val lat: Double,
    val lng: Double
)
