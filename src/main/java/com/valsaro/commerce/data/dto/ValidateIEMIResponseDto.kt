/*
 * Holds the decoded IMEI validation response until toModel turns it into the domain
 * DeviceCompatibility.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Only the properties with defaults may be missing when decoding; every other key must be present.
 */
@Serializable
data class ValidateIEMIResponseDto(
    val imei: String,
    val blockStatus: BlockStatusDto,
    val deviceImei1: String? = null,
    val deviceImei2: String? = null,
    val esimSupported: String? = "N",
    val networkCompatibility: NetworkCompatibilityDto,
    val serviceUp: Boolean,
    val profileOverrideRequired: Boolean,
    val eidCSN: String,
    val validEid: String,
    val eSimCompatible: Boolean? = false
)
