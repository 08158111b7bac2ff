/*
 * Serializable record of a compatibility string plus the device's manufacturer and marketing name.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCompatibility(
    val compatibility: String,
    val deviceManufacturer: String,
    val deviceMarketingName: String,
)
