/*
 * Bundles the optional readings reported for one tag into a single mutable Parcelable record; each
 * sensor kind is a nullable typed object, while wlan, nbiot and errorCode stay plain strings.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Deprecated("This entity will be replaced by Sensor data hierarchy.")
@Parcelize
data class TagSensorData(
    var device: DeviceSensor?,
    var location: LocationSensor?,
    var temperature: TemperatureSensor?,
    var wlan: String?,
    var light: LightSensor?,
    var buzzer: BuzzerSensor?,
    var activity: ActivitySensor?,
    var lostMode: LostModeSensor?,
    var nbiot: String?,
    var errorCode: String?
) : Parcelable
