/*
 * Unchecked error for MQTT client failures, carrying a numeric code that defaults to -1 and an
 * optional cause.
 */
package com.meldalio.oneapp.commons.mqtt.error

class PahoMqttException(
        msg: String?,
        val code: Int? = -1,
        throwable: Throwable? = null) : RuntimeException(msg, throwable)
 {

    companion object {
        const val CLIENT_NOT_CONNECTED: Int = 1
        const val PUBLISH_MESSAGE_EMPTY: Int = 2
        const val NOT_SUBSCRIBED: Int = 4
    }

}
