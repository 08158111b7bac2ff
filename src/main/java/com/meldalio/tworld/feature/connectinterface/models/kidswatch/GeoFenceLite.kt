/*
 * Immutable circle given by a latitude, longitude and radius, all required.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class GeoFenceLite(
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
)
