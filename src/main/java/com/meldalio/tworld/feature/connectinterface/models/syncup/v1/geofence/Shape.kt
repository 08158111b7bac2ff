/*
 * Enumerates the two outline kinds: circle or polygon.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

enum class Shape {
    CIRCLE, POLYGON
}
