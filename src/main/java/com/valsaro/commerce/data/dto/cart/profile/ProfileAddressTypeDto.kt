/*
 * Serializable form of a link between a profile and an address, whose address type may be absent.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileAddressTypeDto(
    val associationId: String,
    val relatedResourceId: String,
    val type: AddressTypeDto?
)
