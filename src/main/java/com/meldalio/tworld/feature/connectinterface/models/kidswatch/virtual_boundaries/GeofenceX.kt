/*
 * Immutable value with optional geometry, point and shape plus a required radius.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.virtual_boundaries

data class GeofenceX(
    val geometry: Geometry?,
    val point: Point?,
    val radius: Double,
    val shape: String?
)
