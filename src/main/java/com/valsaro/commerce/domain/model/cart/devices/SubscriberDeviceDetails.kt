/*
 * Holds one subscriber device's descriptive fields as plain strings, serializable through
 * kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class SubscriberDeviceDetails(
    val capacity: String,
    val category: String,
    val description: String,
    val imageURL: String,
    val make: String,
    val model: String,
    val serialNumber: String
)
