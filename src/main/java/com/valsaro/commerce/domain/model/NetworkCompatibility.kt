package com.valsaro.commerce.domain.model

/**
 * Not serializable; all three strings are required and cannot be null.
 */
internal data class NetworkCompatibility(
    val compatibility: String,
    val deviceManufacturer: String,
    val deviceMarketingName: String
)
