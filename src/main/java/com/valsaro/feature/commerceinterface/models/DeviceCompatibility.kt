/*
 * Holds one device's compatibility result as a serializable value: its identifiers, block status,
 * eSIM flags and network compatibility.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * On decoding, keys that are absent take these defaults, but fields without a default must be
 * present or decoding fails.
 */
@Serializable
data class DeviceCompatibility(
    val imei: String,
    val blockStatus: BlockStatus,
    val deviceImei1: String? = null,
    val deviceImei2: String? = null,
    val esimSupported: String? = "N",
    val networkCompatibility: NetworkCompatibility,
    val serviceUp: Boolean,
    val profileOverrideRequired: Boolean,
    val eidCSN: String,
    val validEid: String,
    val eSimCompatible: Boolean? = false
)
