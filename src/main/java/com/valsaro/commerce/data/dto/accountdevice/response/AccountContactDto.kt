/*
 * Serializable contact response whose fields all default to null, so missing keys still decode.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.Serializable

@Serializable
data class AccountContactDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val addresses: List<SubscriberAddressDto>? = null,
)
