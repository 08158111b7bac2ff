/*
 * Streams accelerometer readings and accuracy changes from Android's sensor service to the
 * callbacks held by the base class. Callers set the listeners, then startListening registers at UI
 * rate and stopListening unregisters. Each start, stop and callback first checks the accelerometer
 * system feature, so on a device without it every call does nothing.
 */
package com.meldalio.tworld.twcoreinterface.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class AccelerometerSensor(private val context: Context) :
    TWMeasurableSensor(Sensor.TYPE_ACCELEROMETER), SensorEventListener {

    private val sensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private var sensor: Sensor? = null

    override fun isAvailable() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)

    override fun startListening() {
        if (!isAvailable()) return

        if (sensor == null) {
            // Looked up once and cached. getDefaultSensor can return null even so, and in that
            // case nothing is registered.
            sensor = sensorManager.getDefaultSensor(sensorType)
        }

        sensor?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun stopListening() {
        if (!isAvailable()) return
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (!isAvailable()) return
        if (event?.sensor?.type == sensorType) {
            valueListener?.invoke(event.values)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        if (!isAvailable()) return
        if (sensor?.type == sensorType) {
            accuracyListener?.invoke(accuracy)
        }
    }

}
