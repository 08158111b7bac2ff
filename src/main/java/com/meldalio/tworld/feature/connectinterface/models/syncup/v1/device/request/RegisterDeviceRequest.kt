/*
 * Registration request body carrying only the device's hardware identifier.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

data class RegisterDeviceRequest(
    val hardwareId:String
)
