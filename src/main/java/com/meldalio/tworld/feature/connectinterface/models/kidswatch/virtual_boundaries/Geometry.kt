/*
 * Wraps a nullable list of Coordinate values, so null and empty differ.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

data class Geometry(
    val coordinates: List<Coordinate>?
)
