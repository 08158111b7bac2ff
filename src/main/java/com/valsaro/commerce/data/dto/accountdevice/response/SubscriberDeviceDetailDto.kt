/*
 * Serializable response payload for one subscriber device; every field is nullable with a null
 * default, so keys missing from the input still decode.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.Serializable

@Serializable
data class SubscriberDeviceDetailDto(
    val serialNumber: String? = null,
    val make: String? = null,
    val model: String? = null,
    val description: String? = null,
    val capacity: String? = null,
    val imageURL: String? = null,
    val category: String? = null,
)
