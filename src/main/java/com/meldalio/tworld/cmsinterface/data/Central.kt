/*
 * Groups the MQTT, device support and campaign settings; each must be passed, even as null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Central(
    val mqtt: MqttSettings?,
    val deviceSupport: DeviceSupport?,
    val campaign: Campaign?
)
