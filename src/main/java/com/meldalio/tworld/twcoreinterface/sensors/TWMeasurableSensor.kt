/*
 * Base for sensors whose readings and accuracy go to assignable callbacks; subclasses decide
 * availability, start and stop.
 */
package com.meldalio.tworld.twcoreinterface.sensors

abstract class TWMeasurableSensor internal constructor(protected val sensorType: Int) {

    var valueListener: ((FloatArray) -> Unit)? = null

    var accuracyListener: ((Int) -> Unit)? = null

    abstract fun isAvailable(): Boolean

    abstract fun startListening()

    abstract fun stopListening()
}
