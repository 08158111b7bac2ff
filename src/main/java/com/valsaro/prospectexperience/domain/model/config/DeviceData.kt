/*
 * Holds one nullable IPv4 string, which kotlinx.serialization maps from the dotted JSON key
 * event_device_data.ipv4.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceData(
    @SerialName("event_device_data.ipv4")
    val eventDeviceDataIpv4: String?
)
