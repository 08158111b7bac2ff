/*
 * Serializable contact record carrying a list of subscriber addresses.
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class ContactDto(
    val addresses: List<SubscriberAddressDto>
)
