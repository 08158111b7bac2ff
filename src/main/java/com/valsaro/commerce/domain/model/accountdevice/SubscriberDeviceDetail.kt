/*
 * Describes one subscriber device as non-null strings with no defaults, so kotlinx.serialization
 * decoding fails when any field is missing.
 */
package com.valsaro.commerce.domain.model.accountdevice

import kotlinx.serialization.Serializable

@Serializable
data class SubscriberDeviceDetail(
    val capacity: String,
    val category: String,
    val description: String,
    val imageURL: String,
    val make: String,
    val model: String,
    val serialNumber: String,
)
