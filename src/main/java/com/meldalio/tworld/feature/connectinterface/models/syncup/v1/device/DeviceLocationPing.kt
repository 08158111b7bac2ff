/*
 * Records one location request to a device: how it was triggered, when it was sent, and the
 * returned location and response time, which may both be absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import java.util.Date

data class DeviceLocationPing(
    val deviceTriggerType: TriggerType,
    val location: Location?,
    val requestDateTime: Date,
    val responseDateTime: Date?
) {
    /**
     * Latitude and longitude are doubles, while altitude and radius are whole numbers.
     */
    data class Location(
        val altitude: Int,
        val latitude: Double,
        val longitude: Double,
        val radius: Int
    )

    enum class TriggerType {
        PASSIVE,
        ACTIVE
    }
}
