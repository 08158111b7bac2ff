/*
 * Serializable record of a device's serial number, make, model and image URL, each of which may be
 * null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetails(
    val serialNumber  : String?,
    val make: String?,
    val model: String?,
    val imageURL: String?
)
