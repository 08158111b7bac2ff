/*
 * Request body holding one required flag that switches a sensor on or off.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

data class OnOffSensorRequest(
    val onOff: Boolean
)
