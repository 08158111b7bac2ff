/*
 * Models stock status, estimated shipping window and preorder timing as serializable data.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing keys still decode.
 */
@Serializable data class Availability(
    val availabilityStatus: String? = null,
    val estimatedShippingFromDateTime: String? = null,
    val estimatedShippingToDateTime: String? = null,
    val preorderCapable: Boolean? = null,
    val preorderEnabledDateTime: String? = null,
    val preorderDisabledDateTime: String? = null
)
