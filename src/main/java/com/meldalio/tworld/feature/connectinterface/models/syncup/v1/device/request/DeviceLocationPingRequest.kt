/*
 * Single-field payload passing a DeviceLocationPing.TriggerType as deviceTriggerType.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceLocationPing

data class DeviceLocationPingRequest(
    val deviceTriggerType: DeviceLocationPing.TriggerType
)
