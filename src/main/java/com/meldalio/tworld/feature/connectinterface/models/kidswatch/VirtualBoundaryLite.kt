/*
 * Pairs a boundary id with its list of geofences.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

/**
 * Data-class equality compares the id and the geofence lists element by element.
 */
data class VirtualBoundaryLite(val id: String, val geoFences: List<GeoFenceLite>)
