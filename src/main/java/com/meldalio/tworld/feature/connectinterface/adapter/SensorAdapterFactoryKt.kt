/*
 * Builds one Gson RuntimeTypeAdapterFactory that picks a concrete Sensor subclass from the JSON
 * field named type. It is registered on a GsonBuilder with registerTypeAdapterFactory. When
 * writing, the factory adds the label of the value's runtime class; when reading, it maps the
 * label back to that class.
 */
@file:JvmName("SensorAdapterFactoryKt")

package com.meldalio.tworld.feature.connectinterface.adapter

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.ActivitySensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.BuzzerSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.DeviceSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.ErrorCodeSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LightSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LostModeSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.NbiotSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.Sensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.TemperatureSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.WlanSensor

/**
 * Labels match exactly, so {"type":"WLAN"} reads as WlanSensor, while an unregistered or lowercase
 * label such as "wlan" makes reading fail with JsonParseException. Each class and each label may
 * be registered only once; a repeat throws IllegalArgumentException when this value is built.
 */
val sensorAdapterFactory = RuntimeTypeAdapterFactory
    .of(Sensor::class.java, "type")
    .registerSubtype(DeviceSensor::class.java, "DEVICE")
    .registerSubtype(LocationSensor::class.java, "LOCATION")
    .registerSubtype(TemperatureSensor::class.java, "TEMPERATURE")
    .registerSubtype(ActivitySensor::class.java, "ACTIVITY")
    .registerSubtype(WlanSensor::class.java, "WLAN")
    .registerSubtype(LightSensor::class.java, "LIGHT")
    .registerSubtype(BuzzerSensor::class.java, "BUZZER")
    .registerSubtype(LostModeSensor::class.java, "LOSTMODE")
    .registerSubtype(NbiotSensor::class.java, "NBIOT")
    .registerSubtype(ErrorCodeSensor::class.java, "ERRORCODE")
