/*
 * Pairs a list of location sensor readings with the page they came from.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content.Page
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor

/**
 * Unlike DeviceLocationHistory, this class is not Parcelable.
 */
data class DeviceLocationHistoryData(
    val data: List<LocationSensor>,
    val page: Page
)
