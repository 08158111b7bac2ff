/*
 * Serializable line selector details where every field is nullable; eligibility nests
 * EligibilityDto, while lineType here stays a plain string.
 */
package com.valsaro.commerce.data.dto.lineselector

import kotlinx.serialization.Serializable

@Serializable
data class LineSelectorDetailsDto(
    val contact: ContactDto?,
    val phoneNumber: String?,
    val deviceDetails: List<DeviceDetailDto>?,
    val deviceProtectionFeature: String?,
    val lineType: String?,
    val eligibility: EligibilityDto?
)
