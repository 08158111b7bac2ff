/*
 * Gson model of a device identifier and a firmware version, both nullable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the imei property from the JSON key serialNumber.
 */
data class Devices(
        @SerializedName("serialNumber") val imei: String?,
        val firmwareVersion: String?
)
