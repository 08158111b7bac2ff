/*
 * Carries a whole-number Celsius reading paired with its timestamp string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.hardware

data class Temperature(
    val celsiusValue: Int,
    val timestamp: String
)
