/*
 * Holds non-null latitude and longitude, compared by value as a data class.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

data class Point(
    val latitude: Double,
    val longitude: Double
)
