/*
 * Carries one position fix as doubles, including radius and speed, plus its timestamp string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.hardware

data class Location(
    val altitude: Double,
    val latitude: Double,
    val radius: Double,
    val speed: Double,
    val timestamp: String,
    val longitude: Double)
