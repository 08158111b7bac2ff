/*
 * Streams magnetic field readings and accuracy changes to the base class's callbacks, with the
 * same start, stop and type-filtering flow as the accelerometer sensor. Availability instead asks
 * the sensor manager for a default magnetic sensor, so each callback and each start or stop
 * repeats that lookup.
 */
package com.meldalio.tworld.twcoreinterface.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class MagnetometerSensor(private val context: Context) :
    TWMeasurableSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorEventListener {

    private val sensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private var sensor: Sensor? = null

    override fun isAvailable() = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null

    override fun startListening() {
        if (!isAvailable()) return

        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(sensorType)
        }

        sensor?.also { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun stopListening() {
        if (!isAvailable()) return
        // Removes this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (!isAvailable()) return
        // Values are forwarded only for magnetic field events; any other event is dropped
        // silently.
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
