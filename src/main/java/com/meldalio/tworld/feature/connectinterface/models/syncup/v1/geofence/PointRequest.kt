/*
 * Pairs one coordinate with a radius; both properties can be reassigned.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

data class PointRequest(var coordinates: Coordinate, var radius: Double)
