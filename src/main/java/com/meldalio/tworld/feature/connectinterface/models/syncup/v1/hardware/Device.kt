/*
 * Carries one battery reading, its status code and level, with a timestamp string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.hardware

data class Device(val batteryStatus: Int, val timestamp: String, val batteryLevel: Int)
