/*
 * Serializable account response holding contact records and subscriber entries.
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class AccountDevicesResponseDto(
    val contact: List<ContactDto>,
    val subscribers: List<SubscriberDto>
)
