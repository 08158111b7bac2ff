/*
 * Holds one shared set of mutable flags and a gateway position stored as latitude, longitude and
 * direction, with (0.0, 0.0, "N") returned before any position is set.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GPADelegate @Inject constructor() {
    var isActive = false
    private var position: Triple<Double, Double, String>? = null
    var isSelected = false
    var isVisible = true
    var isEnabled = true

    fun getPosition(): Triple<Double, Double, String> {
        return position ?: Triple(0.0, 0.0, "N")
    }

    /**
     * Direction comes first here but is stored last in the Triple.
     */
    fun setPosition(direction: String, latitude: Double, longitude: Double) {
        position = Triple(latitude, longitude, direction)
    }
}
