/*
 * Pairs an integer inclination angle relative to the ground with a compass direction.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor

data class DeviceOrientationData(
    val inclinationAngleWRTGround: Int,
    val compassDirection: DeviceCompassDirection
)
