/*
 * Serializable holder of two required Double fields, lat and lng.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Center(
    val lat: Double,
    val lng: Double
)
