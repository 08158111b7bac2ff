/*
 * Carries availability status, a preorder flag and shipping and preorder time bounds, kept as
 * strings.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class AvailabilityDto(
    val availabilityStatus: String? = null,
    val preorderCapable: Boolean? = null,
    val estimatedShippingFromDateTime: String? = null,
    val estimatedShippingToDateTime: String? = null,
    val preorderEnabledDateTime: String? = null,
    val preorderDisabledDateTime: String? = null,
)
