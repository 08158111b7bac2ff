/*
 * Immutable pair of a trigger type and a device id, both required strings.
 */
package com.meldalio.tworld.feature.connectinterface.models.saveLocation

data class SaveDeviceLocationRequest(
    val deviceTriggerType: String,
    val deviceId: String
)
