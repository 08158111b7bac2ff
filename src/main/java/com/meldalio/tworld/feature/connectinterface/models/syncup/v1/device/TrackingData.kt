/*
 * Groups a device's identifiers and model type with its sensor readings, which may be absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.SensorData

data class TrackingData(
    val deviceId: String,
    val hardwareId: String,
    val deviceType: DeviceModelType,
    val sensors: SensorData?
)
