/*
 * Turns a throwable and an internet status code into an error map.
 */
package com.meldalio.oneapp.commons.mqtt.utils

import org.eclipse.paho.client.mqttv3.MqttException

class Constants {
    class Category
    class Event

    companion object {
        fun toErrorMap(internetStatus: Int, e : Throwable): LinkedHashMap<String, Any?> {
            // LinkedHashMap keeps the keys in insertion order: type, message, then
            // internet_status.
            val errorMap = LinkedHashMap<String, Any?>()
            errorMap["type"] = e.javaClass.simpleName
            // MqttException is rendered with toString(); any other throwable uses its message, or
            // an empty string when that is null.
            val message: String = if (e is MqttException) e.toString() else e.message ?: ""
            errorMap["message"] = message
            errorMap["internet_status"] = internetStatus
            return errorMap
        }
    }
}
