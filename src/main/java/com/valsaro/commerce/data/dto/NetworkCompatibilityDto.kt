/*
 * Serializable record pairing a compatibility string with a device's manufacturer and marketing
 * name.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCompatibilityDto(
    val compatibility: String,
    val deviceManufacturer: String,
    val deviceMarketingName: String,
)
