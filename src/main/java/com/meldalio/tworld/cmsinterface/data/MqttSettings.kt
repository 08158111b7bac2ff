/*
 * Holds MQTT connection settings; brokerUrl() joins serverUrl, with any trailing path removed, to
 * serverUrlPort.
 */
package com.meldalio.tworld.cmsinterface.data

data class MqttSettings(
    val enabled: Boolean,
    val userName: String?,
    val password: String?,
    val serverUrl: String?,
    val serverUrlPort: Int?,
    val topic: String?,
    val qos: Int? = 0,
    val debugTopic: String?
) {

    fun brokerUrl(): String {

        var url = serverUrl ?: ""
        val port = serverUrlPort ?: 0
        // Strip anything from the last "/" on, leaving host (and scheme)
        val hostStart = url.indexOf("://").let { if (it >= 0) it + 3 else 0 }
        if (url.lastIndexOf("/") >= hostStart) {
            url = url.substring(0, url.lastIndexOf("/"))
        }
        return if (url.isNotBlank() && port>0) {
            "$url:$port"
        }else{
            ""
        }

    }
}
