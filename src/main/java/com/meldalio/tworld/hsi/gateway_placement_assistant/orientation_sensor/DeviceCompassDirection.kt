/*
 * Eight compass points in clockwise order, starting at north.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor

enum class DeviceCompassDirection {
    N, NE, E, SE, S, SW, W, NW
}
