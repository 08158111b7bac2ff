/*
 * Holds a subscriber address decoded by kotlinx.serialization; any field may be absent and
 * defaults to null, and state is read from the "State" key.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriberAddressDto(
    val addressType: String? = null,
    val addressLine1: String? = null,
    val city: String? = null,
    @SerialName("State")
    val state: String? = null,
    val zipCode: String? = null
)
