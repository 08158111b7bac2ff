/*
 * Serializable shared section of the data map holding optional device, software and location data.
 */
package com.valsaro.prospectexperience.domain.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataMapCommon(
    @SerialName("device_data")
    val deviceData: DeviceData?,
    @SerialName("software_info")
    val softwareInfo: SoftwareInfo?,
    @SerialName("user_location")
    val userLocation: UserLocation?
)
