/*
 * Groups one reading per sensor kind into a Parcelable value that Android components can pass
 * around; every reading but cell may be null, and motionLock and errorCode can be replaced after
 * construction.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.MotionLockResponse
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel read and write code from the constructor properties, so each
 * property type must itself be parcelable.
 */
@Parcelize
data class SensorData (
    val device: DeviceSensor?,
    val location: LocationSensor?,
    val temperature: TemperatureSensor?,
    val wlan: WlanSensor?,
    val light: LightSensor?,
    val buzzer: BuzzerSensor?,
    var motionLock:MotionLockResponse?,
    val activity: ActivitySensor?,
    val lostMode: LostModeSensor?,
    val nbiot: NbiotSensor?,
    var errorCode: ErrorCodeSensor?,
    val cell: Cell,

): Parcelable
