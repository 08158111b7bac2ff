/*
 * Serializable contact record with three name fields and an address list; every field accepts
 * null.
 */
package com.valsaro.commerce.data.dto.lineselector

import kotlinx.serialization.Serializable

@Serializable
data class ContactDto(
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val addresses: List<AddressDetailsDto>?
)
