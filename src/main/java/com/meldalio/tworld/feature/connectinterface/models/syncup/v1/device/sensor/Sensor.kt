/*
 * Defines the fields every sensor subtype must supply, including a DataSource and a Type tag.
 * NbiotSensor sets its type to its own constant, NBIOT.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import java.util.Date

abstract class Sensor {

    abstract val id: String

    abstract val deviceId: String

    abstract val hardwareId: String

    abstract val timestamp: Date

    abstract val updateDate: Date

    abstract val dataSource: DataSource

    abstract val type: Type

    enum class Type {
        DEVICE,
        LOCATION,
        TEMPERATURE,
        ACTIVITY,
        WLAN,
        LIGHT,
        BUZZER,
        LOSTMODE,
        UNKNOWN,
        NBIOT,
        ERRORCODE
    }
}
