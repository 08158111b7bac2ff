/*
 * Serializable stock status, shipping-estimate window and preorder window, with date-times kept as
 * raw strings; no field has a default, so decoding requires every one.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Availability(
    val availabilityStatus: String,
    val estimatedShippingFromDateTime: String,
    val estimatedShippingToDateTime: String,
    val preorderCapable: Boolean,
    val preorderEnabledDateTime: String,
    val preorderDisabledDateTime: String
)
