/*
 * Holds a latitude and longitude pair, either of which may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

data class Coordinate(
        val latitude: Double?,
        val longitude: Double?
)
