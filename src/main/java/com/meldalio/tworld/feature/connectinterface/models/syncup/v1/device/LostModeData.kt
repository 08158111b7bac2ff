/*
 * Carries lost-mode state: whether the lost-mode command is on, an optional enable time, and
 * location sensor entries.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor
import kotlinx.android.parcel.Parcelize

/**
 * The enable time stays a nullable raw string, so nothing here parses or checks its format.
 */
@Parcelize
open class LostModeData(
    val locationSensorData: List<LocationSensor>,
    val lostModeCommandEnabled: Boolean,
    val lostModeCommandEnabledDateTime: String?
) : Parcelable
