/*
 * Accuracy levels in declared order from HAYWIRE up to HIGH.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor

enum class CompassAccuracy {
    HAYWIRE, UNRELIABLE, LOW, MEDIUM, HIGH
}
