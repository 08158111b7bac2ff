/*
 * Holds a device's IMEI with its block status, eSIM and network compatibility, and EID values.
 */
package com.valsaro.commerce.domain.model

/**
 * Only the two device IMEI fields default to null, so callers must pass every other field.
 */
data class DeviceCompatibility(
    val imei: String,
    val blockStatus: BlockStatus,
    val deviceImei1: String? = null,
    val deviceImei2: String? = null,
    val esimSupported: Boolean,
    val networkCompatibility: NetworkCompatibility,
    val serviceUp: Boolean,
    val profileOverrideRequired: Boolean,
    val eidCSN: String,
    val validEid: String,
    val eSimCompatible: Boolean
)
