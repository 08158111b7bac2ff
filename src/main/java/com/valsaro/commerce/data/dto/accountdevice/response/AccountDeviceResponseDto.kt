/*
 * Deserializes an account reply; missing "contact" or "subscribers" keys leave those lists null
 * rather than empty.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountDeviceResponseDto(
    @SerialName("contact")
    val contact: List<AccountContactDto>? = null,
    @SerialName("subscribers")
    val subscribers: List<SubscriberDto>? = null,
)
