/*
 * Turns remote device data into the local device display model. It joins make, model, capacity and
 * color into one summary line and flags when any of them is missing.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailDeviceData

data class DeviceInfo(
        val enabled: Boolean = true,
        val imei: String? = null,
        val deviceDetailsString: String? = null,
        val someInfoUnavailable: Boolean = false,
        val isUpgradeEligible: Boolean = false,
        val make: String? = null,
        val model: String? = null
) {
    companion object {
        fun mapToDeviceInfo(deviceDetails: SelfCareAccountDetailDeviceData): DeviceInfo {
            val stringBuilder = StringBuilder()
            // Becomes true as soon as any of the four parts below is null or blank, and is
            // returned as someInfoUnavailable.
            var isDeviceDataAvailable = false
            if (!deviceDetails.make.isNullOrBlank()) {
                // Make keeps a trailing space before model, and capacity and color each get a
                // bullet prefix. Make A, model B, capacity 64GB and blank color give "A B • 64GB",
                // with the flag true.
                stringBuilder.append(deviceDetails.make + " ")
            } else isDeviceDataAvailable = true

            if (!deviceDetails.model.isNullOrBlank()) {
                stringBuilder.append(deviceDetails.model.toString())
            } else isDeviceDataAvailable = true

            if (!deviceDetails.capacity.isNullOrBlank()) {
                stringBuilder.append(" \u2022 " + deviceDetails.capacity)
            } else isDeviceDataAvailable = true

            if (!deviceDetails.color.isNullOrBlank()) {
                stringBuilder.append(" \u2022 " + deviceDetails.color)
            } else isDeviceDataAvailable = true

            return DeviceInfo(
                    imei = deviceDetails.serialNumber,
                    deviceDetailsString = stringBuilder.toString().takeIf { it.isNotBlank() },
                    someInfoUnavailable = isDeviceDataAvailable,
                    isUpgradeEligible = deviceDetails.isUpgradeEligible ?: false,
                    make = deviceDetails.make.orEmpty(),
                    model = deviceDetails.model.orEmpty()
            )
        }
    }
}
