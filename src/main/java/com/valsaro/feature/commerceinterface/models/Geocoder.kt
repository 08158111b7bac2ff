/*
 * One geocoding match for kotlinx.serialization; no property has a default, so JSON lacking any
 * key fails to decode.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Geocoder(
    val id: String,
    val relevance: Int,
    val precision: Int,
    val address: String,
    val center: Center,
    val geometry: Geometry,
    val meta: Meta
)
