package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/** DTO for update addresses request */
@Serializable
data class UpdateAddressesRequestDto(
    val extCartId: String,
    val lineIds: List<String>,
    val shipping: ShippingDto? = null,
    val profileId: String
)
