/*
 * Serializable address list; notifications defaults to null, so payloads may omit it.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class AddressesResponseDto(
    val addresses: List<ProfileAddressDto>,
    val notifications: List<ProfileNotificationDto>? = null
)
