/*
 * Serializable device record with serial number, make, model and image URL; each field accepts
 * null.
 */
package com.valsaro.commerce.data.dto.lineselector

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetailDto(
    val serialNumber: String?,
    val make: String?,
    val model: String?,
    val imageURL: String?
)
