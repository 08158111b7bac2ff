/*
 * Pairs two non-null Doubles, lat and lng, with value equality.
 */
package com.valsaro.commerce.domain.usecase.cart

data class LatLng(
    val lat: Double,
    val lng: Double
)
