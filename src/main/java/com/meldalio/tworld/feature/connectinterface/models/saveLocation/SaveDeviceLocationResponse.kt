/*
 * Immutable holder of a trigger type and a request date-time kept as plain text.
 */
package com.meldalio.tworld.feature.connectinterface.models.saveLocation

data class SaveDeviceLocationResponse(
    val deviceTriggerType: String,
    val requestDateTime: String,
)
