/*
 * Holds a subscriber address whose fields all default to null when missing; state uses the
 * serialized key "State".
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriberAddressDto(
    val zipCode: String? = null,
    @SerialName("State") val state: String? = null,
    val city: String? = null
)
