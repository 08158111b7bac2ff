/*
 * Holds a compatibility value alongside the device's manufacturer and marketing name.
 */
package com.valsaro.commerce.domain.model

data class NetworkCompatibility(
    val compatibility: String,
    val deviceManufacturer: String,
    val deviceMarketingName: String
)
