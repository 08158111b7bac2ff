/*
 * Serializable subscriber contact whose fields all default to null, so absent keys still decode.
 */
package com.valsaro.commerce.data.dto.cart.devices

import kotlinx.serialization.Serializable

@Serializable
data class SubscriberContactDto(
  val firstName: String? = null,
  val lastName: String? = null,
  val addresses: List<SubscriberAddressDto>? = null
)
