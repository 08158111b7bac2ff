/*
 * Serializable pair of address and notification lists; decoding requires both, since neither has a
 * default.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddressesResponseDto(
    val addresses: List<AddressDto>,
    val notifications: List<NotificationDto>
)
